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
 * One control of one tributary, read from the object at the tributary's instance: either a side
 * (the LineEncoding of the code, inactive for 0) or an on/off state (active for any code but 0).
 */
final class TributaryBinding implements Binding
{
    private final ControlId control;
    private final int instance;
    private final ObjectDef definition;
    private final boolean side;

    TributaryBinding(ObjectName name, int instance, ObjectDef definition, boolean side)
    {
        this.control = new ControlId(name, instance);
        this.instance = instance;
        this.definition = definition;
        this.side = side;
    }

    public final void addRequests(Transaction transaction, ContextIdentifier identifier)
    {
        transaction.add(new IntegerAttribute(identifier, definition, new IntValue(instance)));
    }

    public final ControlTimerState toState(Object[] values)
    {
        for (int i = 0; i < values.length; i++) {
            MessageBase message = (MessageBase) values[i];
            if (message.getDefinition().equals(definition) && message.getInstance().getOrDefault(0) == instance) {
                int code = ((IntegerAttribute) message).getValue();
                if (!side) {
                    return new ControlTimerState(control, code == 0 ? 0 : -1);
                }
                Object encoding = code == 0 ? null : EncodedEnumeration.getEnumerationEntry(LineEncoding.class, code);
                return new ControlTimerState(control, -1, encoding == null ? ControlTimerState.inactiveValue : encoding);
            }
        }
        return new ControlTimerState(control, 0);
    }
}
