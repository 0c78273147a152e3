/*
 * Supplies the event OIDs for a tributary binder with a count of five. Each OID is built from a
 * fixed prefix plus a one-based index. Primary, secondary and tertiary events share one table
 * prefix and differ only in the last component. Line events use a second prefix, and the radio
 * event is one fixed OID whatever the flags.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.AlarmStatusModel;

public final class OidTable
extends AbstractTributaryBinder {
    public OidTable(String name, EventBindingSource eventBindingSource, AlarmStatusModel changeListener2, NamedStateHolder namedStateHolder) {
        super(name, eventBindingSource, changeListener2, namedStateHolder);
        this.setCount(5);
    }

    protected final EventOID getPrimaryEvent(int eventId) {
        // The index is zero-based, e.g. eventId 0 gives 7.3.1.10.3.1.1.1.1 and eventId 4 gives
        // 7.3.1.10.3.1.1.5.1.
        return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(eventId + 1).append(".1").toString());
    }

    protected final EventOID getSecondaryEvent(int n) {
        return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(n + 1).append(".2").toString());
    }

    protected final EventOID getTertiaryEvent(int n) {
        return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(n + 1).append(".3").toString());
    }

    protected final EventOID getLineEvent(int index) {
        // Index 2 gives 7.3.1.10.4.1.3.1.
        return new EventOID(new StringBuffer().append("7.3.1.10.4.1.").append(index + 1).append(".1").toString());
    }

    protected final EventOID getRadioEvent(int flags) {
        return new EventOID("7.3.1.10.4.2.1.2");
    }

    protected final EventOID getFailEvent(int eventId) {
        return null;
    }

    protected final EventOID getPrbsEvent(int n) {
        return null;
    }
}
