package unnamed;

import wmt.common.framework.LedPanelStatus;

/**
 * Waits, after an activation was asked for, until the controller's component reports an active
 * status, then ends the flow.
 */
final class ActivationWaitListener extends OneShotModelListener {
    private final ConnectionController owner;

    ActivationWaitListener(final ConnectionController owner) {
        super(owner.owner.statusModel);
        this.owner = owner;
    }

    /**
     * The load has ended: the status is no longer that of a load under way (0, 1 and 3 show off)
     * or one not read yet (off unknown), which also count as active.
     */
    protected final boolean isTriggered() {
        final LedPanelStatus status = this.owner.owner.statusModel.getChannelState(this.owner.location);
        return status.isActive() && status != LedPanelStatus.offStatus && status != LedPanelStatus.offUnknownStatus;
    }

    protected final void onTriggered() {
        this.owner.finish();
    }
}
