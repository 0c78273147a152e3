package portal.config.ethernet.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import unnamed.Decimal;

/** Turns the QoS rules off for the ports the summary shows as on. */
final class RemoveClickListener implements ActionListener {
    private final TagRulePanel panel;

    RemoveClickListener(TagRulePanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.enabledSource != null && panel.enabledSource.isBound()) {
            RuleGroups.setRules(panel, (List) panel.enabledSource.getValue(), Decimal.ZERO);
        }
    }
}
