package unnamed;

import syviza.definition.AccountAttributes;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * The passwords of the user roles (securityUserModel): setValue writes the role's password to the
 * device's user password object at the role's level; the listeners are told once the reply is in,
 * and isValid tells whether the device took it (no error status, no object flag).
 */
public final class SecurityUserModel extends MonitoringService implements ValidatedInput, ReplyListener {
    private boolean valid;

    public SecurityUserModel(NamedStateHolder parent) {
        super(parent);
    }

    public final void setValue(UserRole role, String password) {
        OctetStringAttribute attribute = new OctetStringAttribute(ContextIdentifier.fromName("terminal", true),
                AccountAttributes.password, new IntValue(role.getLevel()));
        attribute.setBytes(password.getBytes());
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
            valid = event.getIndex() == 0 && reply != null && !reply.isFinished()
                    && ((MessageBase) reply.toEntryArray()[0]).getFlags() == 0;
        }
        notifyModelChangeListeners();
    }

    public final synchronized boolean isValid() {
        return valid;
    }
}
