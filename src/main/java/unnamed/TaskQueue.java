package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import wmt.common.app.MainVariableManager;

/**
 * Hands the start-up status updates, in order and on the event thread, to the server picker
 * models that are registered.
 */
public final class TaskQueue {

    private final List receivers = new ArrayList();

    /** Registers a model that shows the status updates. */
    public final synchronized void add(final MainVariableManager receiver) {
        receivers.add(receiver);
    }

    /** Unregisters a model. */
    public final synchronized void remove(final MainVariableManager receiver) {
        receivers.remove(receiver);
    }

    /**
     * Queues a status update for the registered models; it is also written to the console.
     */
    public final synchronized void add(final StatusTask task) {
        System.out.println(task);
        final Object[] targets = receivers.toArray();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < targets.length; i++) {
                    task.applyTo((MainVariableManager) targets[i]);
                }
            }
        });
    }
}
