package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import portal.help.HelpTopic;
import wmt.common.app.HelpManager;

/**
 * Shows a help topic (bound to F1).
 */
final class HelpAction implements ActionListener {

    private final Scope context;
    private final HelpTopic topic;

    HelpAction(Scope context, HelpTopic topic) {
        this.context = context;
        this.topic = topic;
    }

    public final void actionPerformed(ActionEvent e) {
        HelpManager.getHelpSubsystem(context).showManualTopic(topic.toString());
    }
}
