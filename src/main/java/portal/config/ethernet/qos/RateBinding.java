package portal.config.ethernet.qos;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.Decimal;

/**
 * Enables the label beside the remark field while the policer is used and remarks traffic (a
 * remark QoS other than 0).
 */
final class RateBinding implements Notifiable {
    private final PolicerConfigPanel panel;
    private final Publisher remark;
    private final Publisher used;

    RateBinding(PolicerConfigPanel panel, Publisher remark, Publisher used) {
        this.panel = panel;
        this.remark = remark;
        this.used = used;
    }

    public final void update() {
        panel.rateLabel.setEnabled(Boolean.TRUE.equals(used.getValue()) && remark.getValue() instanceof Decimal
            && ((Decimal) remark.getValue()).intValue() != 0);
    }
}
