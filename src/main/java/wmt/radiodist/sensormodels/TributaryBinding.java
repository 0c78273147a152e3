package wmt.radiodist.sensormodels;

import unnamed.ContextIdentifier;
import unnamed.EncodedEnumeration;
import unnamed.IntValue;
import unnamed.IntegerAttribute;
import unnamed.LineEncoding;
import unnamed.MessageBase;
import unnamed.Transaction;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.ObjectName;

import syviza.definition.ObjectDef;

/**
 * One control of one tributary, read from the objects at the tributary's instance the control is
 * written to (TributaryDiagnosticsModel.update): its auto-off timer (seconds left, -1 for none, 0
 * when off) and, for a loopback, the side it faces (the LineEncoding code beside the timer).
 */
final class TributaryBinding implements Binding
{
    private final ControlId control;
    private final int instance;
    private final ObjectDef timer;
    private final ObjectDef side;

    TributaryBinding(ObjectName name, int instance, ObjectDef timer, ObjectDef side)
    {
        this.control = new ControlId(name, instance);
        this.instance = instance;
        this.timer = timer;
        this.side = side;
    }

    public final void addRequests(Transaction transaction, ContextIdentifier identifier)
    {
        transaction.add(new IntegerAttribute(identifier, timer, new IntValue(instance)));
        if (side != null) {
            transaction.add(new IntegerAttribute(identifier, side, new IntValue(instance)));
        }
    }

    private Integer valueOf(Object[] values, ObjectDef definition)
    {
        for (int i = 0; i < values.length; i++) {
            MessageBase message = (MessageBase) values[i];
            if (message.getDefinition().equals(definition) && message.getInstance().getOrDefault(0) == instance) {
                return new Integer(((IntegerAttribute) message).getValue());
            }
        }
        return null;
    }

    public final ControlTimerState toState(Object[] values)
    {
        Integer seconds = valueOf(values, timer);
        if (seconds == null || seconds.intValue() == 0) {
            return new ControlTimerState(control, 0);
        }
        if (side == null) {
            return new ControlTimerState(control, seconds.intValue());
        }
        Integer code = valueOf(values, side);
        Object encoding = code == null || code.intValue() == 0 ? null
            : EncodedEnumeration.getEnumerationEntry(LineEncoding.class, code.intValue());
        return new ControlTimerState(control, seconds.intValue(), encoding == null ? ControlTimerState.inactiveValue : encoding);
    }
}
