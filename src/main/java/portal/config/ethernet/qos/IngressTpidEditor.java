package portal.config.ethernet.qos;

import java.util.Collections;

import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;

import syviza.definition.PortAttributeKeys;

/**
 * Offers every ingress TPID set, except on a port whose flag is set: there only the 802.1Q set
 * (0x8100 alone) is offered, as the enabled port state of PortGroupColumn has it.
 */
final class IngressTpidEditor implements Applicability {
    @Override
    public final boolean applies(final Object o) {
        final Pair pair = (Pair) o;
        return pair._x == null || !((Boolean) ((Row) pair._x).get(PortAttributeKeys.FLAG)).booleanValue()
            || Collections.singleton(CheckBoxSlotSelectorWidget.boxInteger(33024)).equals(pair._y);
    }
}
