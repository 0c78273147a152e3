/*
 * Forwards every action event to AlarmTreeBrowser.access$700 with the stored owner; the event
 * itself is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainPanelActionDelegate implements ActionListener {
    private AlarmTreeBrowser owner;

    MainPanelActionDelegate(AlarmTreeBrowser owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {

        AlarmTreeBrowser.access$700(owner);
    }

}
