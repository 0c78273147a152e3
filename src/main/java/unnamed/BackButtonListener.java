/*
 * Forwards each action event to AlarmTreeBrowser.access$1400, passing the stored owner and false;
 * the event itself is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackButtonListener implements ActionListener {
    private AlarmTreeBrowser owner;

    BackButtonListener(AlarmTreeBrowser owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {

        AlarmTreeBrowser.access$1400(owner, false);
    }

}
