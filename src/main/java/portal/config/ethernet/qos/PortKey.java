package portal.config.ethernet.qos;

import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;

import syviza.definition.PortAttributeKeys;

/**
 * Offers every egress TPID, except on a port whose flag is set: there only the 802.1Q TPID
 * (0x8100) is offered, as the enabled port state of PortGroupColumn has it.
 */
final class PortKey implements Applicability {
    @Override
    public final boolean applies(final Object o) {
        final Pair pair = (Pair) o;
        return pair._x == null || !((Boolean) ((Row) pair._x).get(PortAttributeKeys.FLAG)).booleanValue()
            || CheckBoxSlotSelectorWidget.boxInteger(33024).equals(pair._y);
    }
}
