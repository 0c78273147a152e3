/*
 * Binds one integer property to a named context. addRequests asks for the property with a zero
 * value under the given context identifier, and toState reads the matching reply into a
 * ControlTimerState.
 */
package wmt.radiodist.sensormodels;

import unnamed.ContextIdentifier;
import unnamed.Transaction;
import unnamed.IntegerAttribute;
import unnamed.MessageSender;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.ObjectName;

import syviza.definition.ObjectDef;

final class ReadRequest implements Binding {
  private final ObjectDef property;
  private final ObjectName context;
  private final boolean useDefault;

  public ReadRequest(ObjectDef property, ObjectName context, boolean useDefault) {
    this.property = property;
    this.context = context;
    this.useDefault = useDefault;
  }

  public final void addRequests(Transaction controller, ContextIdentifier contextIdentifier) {
    controller.add(new IntegerAttribute(contextIdentifier, this.property, 0));
  }

  public final ControlTimerState toState(Object[] entries)
  {
    IntegerAttribute reply = (IntegerAttribute)MessageSender.findObject(entries, this.property);

    // The control id uses instance 0 when useDefault is set, and otherwise the first int of the
    // reply's instance; the state carries the reply's value.
    return new ControlTimerState(new ControlId(this.context, this.useDefault ? 0 :
        reply.getInstance().intAt(0)), reply
        .getValue());
  }
}
