/*
 * Runs submitted tasks one at a time, in submission order, on whichever thread calls run, until
 * that thread is interrupted.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

final class SerialExecutor
    implements Runnable
{

    public final void run() {
        do 
        {
            if (Thread.interrupted())
                break;
            try {
                Runnable task;
                do {
                    synchronized (lock) {
                        // Waiting while the queue is empty and taking the head under the lock
                        // keeps the order; notifyAll in submit wakes the waiting worker.
                        if (queue.size() == 0)
                            lock.wait();
                        task = (Runnable)queue.get(0);
                        queue.remove(0);
                        break;
                    }
                } while (true);
                task.run();
            }
            catch (InterruptedException interruptedexception) {
                break;
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        } while (true);
    }

    public final void submit(Runnable runnable) {
        synchronized (lock) {
            queue.add(runnable);
            lock.notifyAll();
        }
    }

    private final Object lock = new Object();
    private final List queue = new LinkedList();
}
