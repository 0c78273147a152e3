package unnamed;

import wmt.common.framework.BitRateType;

/**
 * The bandwidth of a unit row: the row's VC count times the tributary rate of the panel, as in
 * "8 Mbps (4x)"; read only. Empty until the rate and the count are known.
 */
final class BandwidthCellValue implements portal.publishers.CellValueSource {
    private final EthernetSettingsPanel panel;

    BandwidthCellValue(EthernetSettingsPanel panel) {
        this.panel = panel;
    }

    public final boolean accepts(portal.publishers.Cell cell, Object value) {
        return false;
    }

    public final Object getInterfaceName(portal.publishers.Cell cell) {
        Object vcs = cell.getValue(EthernetSettingsPanel.vcsDefinition);
        if (!this.panel.rxRateSource.isBound() || !(vcs instanceof Decimal)) {
            return null;
        }
        BitRateType rate = (BitRateType) this.panel.rxRateSource.getValue();
        return new StringBuffer().append(rate.countFrames(((Decimal) vcs).intValue())).append(" Mbps (").append(vcs).append("x)").toString();
    }
}
