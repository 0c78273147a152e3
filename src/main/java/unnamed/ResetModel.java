package unnamed;

import syviza.definition.ProtocolAttributes;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * The terminal's software reset (resetModel): reset writes the reset mode object of the terminal
 * with a reset asked for (1; the session's start writes 0, no reset; guess: 1 = reset); the
 * listeners are told once the reply is in, and isDone tells whether the device took it.
 */
public final class ResetModel extends MonitoringService implements ReplyListener {
    private boolean done;

    public ResetModel(NamedStateHolder parent) {
        super(parent);
    }

    public final void reset() {
        IntegerAttribute attribute = new IntegerAttribute(ContextIdentifier.PRIMARY, ProtocolAttributes.RESET_MODE, new IntValue(0));
        attribute.setInt(1);
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (session == null) {
            handleValue(new StateChangeEvent(this, 1, null));
            return;
        }
        session.create(this, null, new Transaction(attribute), RequestFlags.of(GetRequestType.GSET));
    }

    public final void handleValue(StateChangeEvent event) {
        Transaction reply = event.getController();
        synchronized (this) {
            done = event.getIndex() == 0 && reply != null && !reply.isFinished();
        }
        notifyModelChangeListeners();
    }

    public final synchronized boolean isDone() {
        return done;
    }
}
