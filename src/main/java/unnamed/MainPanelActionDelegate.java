package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event from the control it is registered on to the owning panel's handler.
 */
final class MainPanelActionDelegate implements ActionListener {
    private MainPanel2 owner;

    MainPanelActionDelegate(MainPanel2 owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {

        MainPanel2.access$700(owner);
    }

}
