package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Triggers the owner's refresh path with the flag false on each action event.
 */
final class RefreshActionListener5 implements ActionListener {
    private MainPanel2 owner;

    RefreshActionListener5(MainPanel2 owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {

        MainPanel2.access$1400(owner, false);
    }

}
