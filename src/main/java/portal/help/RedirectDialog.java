/*
 * Asks the user, on the Swing event thread, whether to open a fallback help topic after a lookup
 * or page load fails. A yes answer passes the topic id back to showManualTopic, which hands it to
 * the display thread.
 */
package portal.help;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import unnamed.AttributeKeys;

final class RedirectDialog implements Runnable {
    private String message;
    private String topicId;
    private HtmlHelpSubsystem owner;
    RedirectDialog(HtmlHelpSubsystem owner, String message,
                   String topicId) {
        this.owner = owner;
        this.message = message;
        this.topicId = topicId;
    }
    public final void run() {
        JFrame frame;
        String s;
        String s1;
        int i;
        frame = owner._mainFrame;
        s = message;
        s1 = AttributeKeys.redirectDialogTitle.format(false, new String[0]);
        i = JOptionPane.YES_NO_OPTION;
        if (JOptionPane.showConfirmDialog(frame, s, s1, i) == JOptionPane.YES_OPTION)
            owner.showManualTopic(topicId);
        return;
    }
}
