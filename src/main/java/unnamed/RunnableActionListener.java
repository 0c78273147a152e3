package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapts an ActionEvent into a call to onOk on the target, ignoring the event.
 */
final class RunnableActionListener implements ActionListener {

    private Frame2 target;

    RunnableActionListener(final Frame2 callback) {
        target = callback;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onOk();
    }
}
