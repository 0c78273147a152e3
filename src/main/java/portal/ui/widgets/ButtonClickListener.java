/*
 * Reacts to a click on a TimedActionPanel's button: it switches on and shows the panel's progress
 * indicator, updates the panel's flag with IncrementOperation.toBoolean(false), publishes Integer
 * 1 to the panel's source, then arms a DismissAction for the same panel.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import unnamed.IncrementOperation;

final class ButtonClickListener implements ActionListener {

    private TimedActionPanel owner;

    ButtonClickListener(TimedActionPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.progressPanel.setActive(true);
        owner.progressPanel.getComponent().setVisible(true);
        owner.flag.update(IncrementOperation.toBoolean(false));
        owner.source.publish(new Integer(1));
        // One-shot timer that ends the running state after two seconds.
        Timer timer;
        (timer = new Timer(2000, new DismissAction(owner))).setRepeats(false);
        timer.start();
    }
}
