package unnamed;

/**
 * Keeps the first unit rows, as many as the panel's selected count (TX_RATE); none while the count
 * is unknown.
 */
final class DefaultPublisherSource implements portal.publishers.RowCondition {
    private final EthernetSettingsPanel panel;

    DefaultPublisherSource(EthernetSettingsPanel panel) {
        this.panel = panel;
    }

    public final boolean applies(portal.publishers.Cell cell) {
        if (!this.panel.txRateSource.isBound()) {
            return false;
        }
        int index = ((Number) cell.getIndexPublisher().getValue()).intValue();
        return index < ((Decimal) this.panel.txRateSource.getValue()).intValue();
    }
}
