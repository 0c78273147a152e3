package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Decimal;
import unnamed.Slot;

/**
 * Groups ports by their QoS rule list, for the tag rule summary and its buttons.
 */
final class RuleGroups {
    private RuleGroups() {
    }

    /**
     * @param rules     Port slot to its rules value.
     * @param lists     Port slot to its rule list.
     * @param modes     Port slot to its rule mode, or null to ignore the mode.
     * @param enabled   True for the ports whose rules are on, false for those with a rule list whose
     *                  rules are off.
     * @return Lists of port slots, one per rule list, in port order.
     */
    static List group(Map rules, Map lists, Map modes, boolean enabled) {
        Map groups = new LinkedHashMap();
        for (Iterator i = rules.keySet().iterator(); i.hasNext();) {
            Slot port = (Slot) i.next();
            boolean on = nonZero(rules.get(port)) && (modes == null || nonZero(modes.get(port)));
            if (enabled ? on : !on && nonZero(lists.get(port))) {
                List group = (List) groups.get(lists.get(port));
                if (group == null) {
                    group = new ArrayList();
                    groups.put(lists.get(port), group);
                }
                group.add(port);
            }
        }
        return new ArrayList(groups.values());
    }

    private static boolean nonZero(Object value) {
        return value instanceof Decimal && ((Decimal) value).intValue() != 0;
    }

    /** Sets the rules of every port of the groups in the port table. */
    static void setRules(TagRulePanel panel, List groups, Decimal value) {
        for (Iterator g = groups.iterator(); g.hasNext();) {
            List ports = (List) g.next();
            for (int row = 0; row < panel.state.getRowCount(); row++) {
                if (ports.contains(panel.state.getValue(row, EthernetPortConfigs.PORT_KEY))) {
                    panel.state.setValue(row, syviza.definition.Attributes.RULES, value);
                }
            }
        }
    }
}
