package unnamed;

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

    protected final boolean isTriggered() {
        return this.owner.owner.statusModel.getChannelState(this.owner.location).isActive();
    }

    protected final void onTriggered() {
        this.owner.finish();
    }
}
