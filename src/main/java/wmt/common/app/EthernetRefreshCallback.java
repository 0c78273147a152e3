package wmt.common.app;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import portal.diagnostics.ethernet.EthernetDetailPanel;
import portal.publishers.Converter;

import unnamed.Scope;
import unnamed.Slot;

/**
 * Turns the Ethernet slots of the diagnostics screen (the port keys of its rows) into a map of
 * each slot to its detail panel, shown beside the port's status panel; a slot keeps its panel
 * while it stays.
 */
final class EthernetRefreshCallback implements Converter {
    private final Scope scope;
    private final Map panels = new HashMap();

    EthernetRefreshCallback(EthernetDiagnosticsFactory owner, Scope scope) {
        this.scope = scope;
    }

    public Object map(Object slots) {
        Map map = new LinkedHashMap();
        for (Object slot : (List) slots) {
            if (slot instanceof Slot && !panels.containsKey(slot)) {
                panels.put(slot, new EthernetDetailPanel(scope, (Slot) slot));
            }
            if (slot instanceof Slot) {
                map.put(slot, panels.get(slot));
            }
        }
        return map;
    }

    /** Panels are not turned back into slots. */
    public Object inverse(Object value) {
        throw new UnsupportedOperationException();
    }
}
