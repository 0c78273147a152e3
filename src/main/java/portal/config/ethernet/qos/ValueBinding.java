package portal.config.ethernet.qos;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Shows the policer's colour mode beside the "used" check box while the policer is used, and
 * nothing while it is not.
 */
final class ValueBinding implements Notifiable {
    private final PolicerConfigPanel panel;
    private final Publisher colorMode;
    private final Publisher used;

    ValueBinding(PolicerConfigPanel panel, Publisher colorMode, Publisher used) {
        this.panel = panel;
        this.colorMode = colorMode;
        this.used = used;
    }

    public final void update() {
        boolean on = Boolean.TRUE.equals(used.getValue()) && colorMode.getValue() != null;
        panel.valueLabel.setText(on ? colorMode.getValue().toString() : "");
        panel.valueLabel.setEnabled(on);
    }
}
