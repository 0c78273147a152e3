/*
 * Groups work into nested transactions on the event dispatch thread, with one manager per level on
 * a static stack whose top is current. begin, end and runInTransaction raise and lower that
 * manager's depth; when the outermost exit brings it to zero, the queued MutingActions in
 * eventQueues run one by one, each inside its own enter and exit.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

public final class TransactionManager
{
    private static Stack instances;
    /**
     * Set only by disableChecks and never cleared in this class, so once set, checkDispatchThread
     * stops checking for the rest of the run.
     */
    private static boolean dispatchCheckDisabled;

    int depth = 0;

    Set pendingEvents = new HashSet();
    /**
     * A TreeMap, so takeNext and hasPending scan the queues in ascending key order and lower-keyed
     * queues drain first.
     */
    Map eventQueues = new TreeMap();

    /**
     * True while one queued action runs; the exit that follows it then sees depth zero but skips
     * the overflow dump and its own drain loop, leaving the outer loop to continue.
     */
    private boolean draining = false;

    private TransactionManager() {}

    public static TransactionManager current()
    {
        return (TransactionManager)instances.peek();
    }

    private void enter()
    {
        checkDispatchThread();
        ++depth;
    }

    public static void checkDispatchThread()
    {
        if (!(dispatchCheckDisabled ||
              SwingUtilities.isEventDispatchThread()))
        {
            // Not in the dispatch thread and it's not disabled!
            assert (false) : "Event not in dispatch thread may cause problems";
        }
    }

    private void exit()
    {
        checkDispatchThread();
        --depth;

        if (depth == 0)
        {
            // Start of the current report window: the diagnostics below print at most once per
            // minute (1000*60 ms) and then restart the window.
            long timeout = System.currentTimeMillis();
            int size = pendingEvents.size();
            // More than 1000 waiting actions at the outermost exit prints a count per delegate
            // class; e.g. 1200 waiting, 800 of one class and 400 of another, prints the total and
            // two lines.
            if (size > 1000 && !draining)
            {
                System.out.println(AttributeKeys.overflowMessage.resolve(false) + " " + size);
                Map map = new HashMap();

                try {
                    for (Iterator i = pendingEvents.iterator();
                         i.hasNext(); )
                    {
                        MutingAction m = (MutingAction)i.next();
                        Integer count = (Integer)map.get(m.delegate.getClass());
                        map.put(m.delegate.getClass(),
                                CheckBoxSlotSelectorWidget.boxInteger(((count == null) ? 1 : count.intValue() + 1)));
                    }

                    for (Iterator i = map.entrySet().iterator();
                         i.hasNext(); )
                    {
                        Map.Entry e = (Map.Entry) i.next();
                        System.out.println(e.getKey() + ":" + e.getValue());
                    }
                }
                catch (Throwable t)
                {
                    System.out.println(AttributeKeys.dumpFailedMessage.resolve(false));
                }
            }

            while (hasPending() && !draining)
            {
                draining = true;
                // Entering first puts the action's own begin and end calls at depth one or more,
                // so they cannot reach zero and drain from inside the action.
                enter();
                try
                {
                    MutingAction next = takeNext();
                    pendingEvents.remove(next);
                    MutingAction action = next;
                    action.delegate.execute();
                    int size0 = pendingEvents.size();
                }
                catch (Throwable e)
                {
                    // A failing action still has its level closed and the draining flag cleared
                    // before the error propagates; actions left in the queues wait for the next
                    // outermost exit.
                    exit();
                    if (System.currentTimeMillis() > (timeout + 1000*60)) {
                        System.out.println(AttributeKeys.timeoutMessage.resolve(false));
                        System.out.println(AttributeKeys.queuesMessage.resolve(false) +
                                           eventQueues);
                        System.out.println(AttributeKeys.pendingMessage.resolve(false) +
                                           pendingEvents);
                        timeout = System.currentTimeMillis();
                    }
                    draining = false;
                    throw e;
                }
                exit();

                if (System.currentTimeMillis() > (timeout + 1000*60)) {
                    System.out.println(AttributeKeys.timeoutMessage.resolve(false));
                    System.out.println(AttributeKeys.queuesMessage.resolve(false) +
                                       eventQueues);
                    System.out.println(AttributeKeys.pendingMessage.resolve(false) +
                                       pendingEvents);
                    timeout = System.currentTimeMillis();
                }
                draining = false;
            }
        }
    }

    /**
     * Returns and removes the head of the first non-empty queue in key order, or null when every
     * queue is empty.
     */
    private MutingAction takeNext()
    {
        Iterator i = eventQueues.values().iterator();
        while (i.hasNext())
        {
            List next = (List)i.next();
            if (!next.isEmpty())
            {
                return (MutingAction)next.remove(0);
            }
        }
        return null;
    }

    private boolean hasPending()
    {
        Iterator i = eventQueues.values().iterator();
        while (i.hasNext())
        {
            List next = (List)i.next();
            if (!next.isEmpty())
            {
                return true;
            }
        }
        return false;
    }

    public static Notifiable wrap(Notifiable task)
    {
        if (task instanceof MutingAction)
        {
            return task;
        }

        // An untracked task gets a MutingAction with no manager, while track passes this manager;
        // a task already wrapped is returned as is, so wrapping twice never nests.
        return new MutingAction(task, null);
    }

    public final Notifiable track(Notifiable task)
    {
        if (task instanceof MutingAction)
        {
            return task;
        }

        return new MutingAction(task, this);
    }

    public static void begin()
    {
        current().enter();
    }

    public static void end()
    {
        current().exit();
    }

    public static void disableChecks()
    {
        dispatchCheckDisabled = true;
    }

    public static boolean isDispatchCheckDisabled()
    {
        return dispatchCheckDisabled;
    }

    public static void runInTransaction(Runnable runnable)
    {
        current().enter();
        try
        {
            runnable.run();
        }
        finally
        {
            // exit runs in finally so depth stays balanced when the runnable throws; at the
            // outermost level, exit also runs queued actions before returning.
            current().exit();
        }
    }

    public static void runLater(Runnable runnable)
    {
        SwingUtilities.invokeLater(new RunnableDelegate(runnable));
    }

    public static boolean isTracked(Notifiable task)
    {
        return task instanceof MutingAction;
    }

    public static void dumpLevel()
    {
        System.out.println("PublisherTransactionManager::dumpLevel" + current().depth);
    }

    public static void runInNewLevel(Runnable runnable)
    {
        // The new manager starts at depth zero with empty queues, so begin and end inside the
        // runnable act on it alone; the pop in finally restores the previous manager even on
        // failure.
        instances.push(new TransactionManager());
        try
        {
            runnable.run();
        }
        finally
        {
            instances.pop();
        }
    }

    static
    {
        instances = new Stack();
        instances.push(new TransactionManager());
    }

    /**
     * Runs the task later on the event dispatch thread, inside one transaction, so the changes it
     * makes reach their listeners together.
     */
    public static void post(final Notifiable task)
    {
        runLater(new Runnable() {
            public void run() {
                runInTransaction(new Runnable() {
                    public void run() {
                        task.execute();
                    }
                });
            }
        });
    }
}
