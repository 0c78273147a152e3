/*
 * Listens to the status model of the controller's owner. isTriggered polls the channel state of
 * the given sensor and counts as triggered when that state is alarmed, after which onTriggered
 * hands control back to the connection controller.
 */
package unnamed;

final class ProgressLoadSensor extends OneShotModelListener {
    private wmt.common.framework.PhysicalComponent progressSensor;
    private ConnectionController owner;

    public ProgressLoadSensor(final ConnectionController owner, final wmt.common.framework.PhysicalComponent progressSensor) {
        super(owner.owner.statusModel);
        this.owner = owner;
        Preconditions.requireNonNull(progressSensor);
        this.progressSensor = progressSensor;
    }

    public final boolean isTriggered() {
        final wmt.common.framework.LedPanelStatus status = this.owner.owner.statusModel.getChannelState(this.progressSensor);
        new StringBuffer().append(ConnectionController.access$700(this.owner)).append(" progress load sensor poll state =").append(status).toString();
        return status.isAlarmed();
    }

    public final void onTriggered() {
        ConnectionController.access$2000(this.owner);
    }
}
