/*
 * Binds one named control to two attributes, a value definition and a time definition. addRequests
 * adds an integer request with 0 for each of them under the given context identifier. toState
 * finds the two replies among the received values and builds a ControlTimerState from the value
 * reply and the extractor's result for the time reply.
 */
package wmt.radiodist.sensormodels;

import unnamed.ContextIdentifier;
import unnamed.IntegerAttribute;
import unnamed.MessageBase;
import unnamed.MessageSender;
import unnamed.Transaction;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.ObjectName;

import syviza.definition.ObjectDef;

final class SampleBinding implements Binding {
    private ObjectDef valueDefinition;
    private ObjectDef timeDefinition;
    /**
     * The constructor always overwrites this initial true.
     */
    private boolean hasDefaultFlag = true;
    private ObjectName name;
    private ValueExtractor extractor;

    public SampleBinding(ObjectDef valueDef, ObjectName name, ObjectDef timeDef,
            ValueExtractor extractor, boolean flag) {
        this.valueDefinition = valueDef;
        this.name = name;
        this.timeDefinition = timeDef;
        this.extractor = extractor;
        this.hasDefaultFlag = flag;
    }

    public final void addRequests(Transaction transaction,
                                  ContextIdentifier identifier) {
        transaction.add(new IntegerAttribute(identifier , this.valueDefinition
                                             , 0));
        transaction.add(new IntegerAttribute(identifier , this.timeDefinition
                                             , 0));
    }

    public final ControlTimerState toState(Object[] values) {
        IntegerAttribute valueMsg = (IntegerAttribute) MessageSender
                .findObject(values , this.valueDefinition);
        MessageBase timeMsg = MessageSender.findObject(values
                , this.timeDefinition);
        // Both replies must come from the same instance, because the ControlId is built from the
        // value reply's instance alone.
        assert valueMsg.getInstance().equals(timeMsg.getInstance());

        // With the flag set, the control's index is always 0. Otherwise it is the first int of the
        // value reply's instance, so an instance of 3 gives ControlId(name, 3).
        return new ControlTimerState(new ControlId(this.name , this
                                                   .hasDefaultFlag ? 0
                                                   : valueMsg.getInstance()
                                                   .getInt(0)) , valueMsg
                                     .getValue() , this.extractor
                                     .extract(timeMsg));
    }
}
