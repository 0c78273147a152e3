package unnamed;

import wmt.common.framework.LedPanelStatus;

/**
 * Waits, after an activation was asked for, until the controller's component reports an active
 * status, then ends the flow: done, or failed on a red status.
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

    /** A red status (the load or activation failed) ends the flow as failed, naming the module. */
    protected final void onTriggered() {
        final LedPanelStatus status = this.owner.owner.statusModel.getChannelState(this.owner.location);
        if (status == LedPanelStatus.greenStatus || status == LedPanelStatus.coolBlueStatus || status == LedPanelStatus.blankStatus) {
            this.owner.finish();
        } else {
            this.owner.reportFailure(new String[] {AttributeKeys.LOAD_FAILED.resolve(false, new String[0]), this.owner.location.getPhysicalLocation().getLabel() + ": " + status.getName()});
        }
    }
}
