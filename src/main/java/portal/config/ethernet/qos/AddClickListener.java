package portal.config.ethernet.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import unnamed.Decimal;

/** Turns the QoS rules on for the ports that have a rule list but whose rules are off. */
final class AddClickListener implements ActionListener {
    private final TagRulePanel panel;

    AddClickListener(TagRulePanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.visibleSource != null && panel.visibleSource.isBound()) {
            RuleGroups.setRules(panel, (List) panel.visibleSource.getValue(), Decimal.ONE);
        }
    }
}
