package wmt.common.app;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Converter;

import unnamed.ColorFlasher;
import unnamed.EthernetPanel;
import unnamed.Scope;
import unnamed.Slot;

/**
 * Turns the Ethernet slots of the diagnostics screen (the port keys of its rows) into a map of
 * each slot to its status panel, whose activity marks flash with the factory's flasher; a slot
 * keeps its panel while it stays.
 */
final class EthernetStatusCallback implements Converter {
    private final Scope scope;
    private final ColorFlasher flasher;
    private final Map panels = new HashMap();

    EthernetStatusCallback(EthernetDiagnosticsFactory owner, Scope scope, ColorFlasher flasher) {
        this.scope = scope;
        this.flasher = flasher;
    }

    public Object map(Object slots) {
        Map map = new LinkedHashMap();
        for (Object slot : (List) slots) {
            if (slot instanceof Slot && !panels.containsKey(slot)) {
                panels.put(slot, new EthernetPanel(scope, (Slot) slot, flasher));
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
