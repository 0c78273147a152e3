/*
 * Routes status events from the owner's componentTree to the owner by kind. MODEL_WRITE passes the
 * payload as a NamedModel, LOCALIZED_CHANGE passes it as a Boolean, and LOCALIZED_STATUS passes
 * both the kind and the payload.
 */
package unnamed;

import wmt.common.framework.ChangeEventType;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.StatusListener;
import wmt.common.framework.ValueChangeEvent;

final class LogicalComponentListener implements StatusListener {

    private ServiceController owner;

    LogicalComponentListener(final ServiceController panel) {
        owner = panel;
    }

    public final void onStatusChanged(final ValueChangeEvent evt) {
        // Both asserts run only with assertions enabled; otherwise events from other sources are
        // handled too, and unknown kinds are ignored.
        assert evt.getSource() == owner.componentTree : "This listener is only for the logical components model!";
        if (evt.getKind() == ChangeEventType.MODEL_WRITE) {
            ServiceController.access$1400(owner, (wmt.common.framework.NamedModel) evt.getPayload());
        } else {
            if (evt.getKind() == ChangeEventType.LOCALIZED_CHANGE) {
                ServiceController.access$1700(owner, (Boolean) evt.getPayload());
            } else {
                if (evt.getKind() == ChangeEventType.LOCALIZED_STATUS) {
                    ServiceController.access$1000(owner, ChangeEventType.LOCALIZED_STATUS, evt.getPayload());
                } else {
                    assert false : "This listener should only get model changes for logical component changes!";
                }
            }
        }
    }
}
