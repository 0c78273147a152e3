package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapts an ActionEvent into a call to onOk on the target, ignoring the event.
 */
final class RunnableActionListener implements ActionListener {

    private DetailsMessageDialog target;

    RunnableActionListener(final DetailsMessageDialog callback) {
        target = callback;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onOk();
    }
}
