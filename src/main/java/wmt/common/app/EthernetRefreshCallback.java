package wmt.common.app;

import portal.diagnostics.ethernet.EthernetDetailPanel;
import portal.publishers.Converter;

import unnamed.Scope;
import unnamed.Slot;

/**
 * Turns each Ethernet slot of the diagnostics screen into its detail panel, shown beside the
 * port's status panel.
 */
final class EthernetRefreshCallback implements Converter {
    private final Scope scope;

    EthernetRefreshCallback(EthernetDiagnosticsFactory owner, Scope scope) {
        this.scope = scope;
    }

    public Object map(Object slot) {
        return new EthernetDetailPanel(scope, (Slot) slot);
    }

    /** Panels are not turned back into slots. */
    public Object inverse(Object value) {
        throw new UnsupportedOperationException();
    }
}
