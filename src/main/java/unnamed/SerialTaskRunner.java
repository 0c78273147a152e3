package unnamed;

import java.util.LinkedList;

/**
 * Runs submitted tasks one after another, in the order submitted, on one background thread that
 * lives while there is work.
 */
final class SerialTaskRunner {

    private final LinkedList tasks = new LinkedList();
    private boolean running;

    /** Queues a task; it runs after the tasks submitted before it. */
    final synchronized void submit(Runnable task) {
        tasks.addLast(task);
        if (!running) {
            running = true;
            Thread thread = new Thread(new Worker(), "Serial tasks");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private synchronized Runnable next() {
        if (tasks.isEmpty()) {
            running = false;
            return null;
        }
        return (Runnable) tasks.removeFirst();
    }

    private final class Worker implements Runnable {
        public void run() {
            for (Runnable task = next(); task != null; task = next()) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // A failing task does not stop the ones after it.
                    e.printStackTrace();
                }
            }
        }
    }
}
