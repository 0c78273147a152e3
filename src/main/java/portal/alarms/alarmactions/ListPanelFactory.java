package portal.alarms.alarmactions;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Enables the alarm tree while the given flag publisher is true, so alarms can only be chosen for
 * a single selected action.
 */
final class ListPanelFactory implements Notifiable {
    private final AlarmActionsPanel panel;
    private final Publisher visible;

    ListPanelFactory(AlarmActionsPanel panel, Publisher visible) {
        this.panel = panel;
        this.visible = visible;
    }

    public final void run() {
        panel.treeView.getComponent().setEnabled(visible.isBound() && Boolean.TRUE.equals(visible.getValue()));
    }
}
