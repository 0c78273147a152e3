package portal.config.ethernet.qos;

import javax.swing.JLabel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.Notifiable;
import unnamed.Decimal;

import syviza.definition.PolicerCmd;

/**
 * Enables the colour swatch of the yellow or red action while the policer is used and the action
 * keeps the traffic (not Drop); its tooltip gives the remark QoS the traffic gets.
 */
final class LimitBinding implements Notifiable {
    private final PolicerConfigPanel panel;
    private final ComponentBinder binder;
    private final JLabel swatch;
    private final Publisher action;
    private final Publisher remark;
    private final Publisher used;

    LimitBinding(PolicerConfigPanel panel, ComponentBinder binder, JLabel swatch, Publisher action, Publisher remark,
                 Publisher used) {
        this.panel = panel;
        this.binder = binder;
        this.swatch = swatch;
        this.action = action;
        this.remark = remark;
        this.used = used;
    }

    public final void update() {
        boolean on = binder.allValid() && Boolean.TRUE.equals(used.getValue()) && !PolicerCmd.DROP.equals(action.getValue());
        swatch.setEnabled(on);
        swatch.setToolTipText(on && remark.getValue() instanceof Decimal ? remark.getValue().toString() : null);
    }
}
