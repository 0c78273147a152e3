package portal.alarms.alarmactions;

import javax.swing.JLabel;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Shows above the alarm tree the label of what the tree side shows for the selected action (an
 * {@link AlarmTreeMode} published by the given publisher); empty while it has no value.
 */
final class DetailPanelFactory implements Notifiable {
    private final Publisher mode;
    private final JLabel title;

    DetailPanelFactory(AlarmActionsPanel panel, Publisher mode, JLabel title) {
        this.mode = mode;
        this.title = title;
    }

    public final void run() {
        Object value = mode.isBound() ? mode.getValue() : null;
        title.setText(value instanceof AlarmTreeMode ? ((AlarmTreeMode) value).label : "");
    }
}
