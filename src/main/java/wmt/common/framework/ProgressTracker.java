/*
 * Tracks a job's progress as completed out of total and reports it to TrackerListener objects
 * through a single reused ProgressEvent. The total either comes from setTotal or is summed from
 * child TrackerEventHandler objects made by createChild. recalculate adds up the children's
 * positions and pushes the sum through updateProgress. When completed reaches total, listeners get
 * a final event whose type depends on whether messages were collected, and then every listener is
 * removed. The static helpers let other code add messages or end a run with one of two other event
 * types, and each of those endings also removes the listeners.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public final class ProgressTracker
{
    /**
     * Set by setActive once the run is under way; when true, recalculate only reports the summed
     * position against the existing total.
     */
    private boolean inProgress;
    private final EventListenerList listeners = new EventListenerList();
    /**
     * One event object is overwritten by every fireEvent, so a listener must not keep it after its
     * callback returns.
     */
    private final ProgressEvent event = new ProgressEvent(ProgressTracker.this);
    private final ArrayList children = new ArrayList();
    private int total;
    private int completed;
    /**
     * Stays false until setTotal is called with zero or more; reset clears it again.
     */
    private boolean totalKnown = false;
    private final ArrayList messages = new ArrayList();
    private boolean hasMessages = false;

    public ProgressTracker()
    {
        reset();
    }

    public final void reset()
    {
        notifyChildren();
        synchronized (this) {
            this.total = 0;
            this.completed = 0;
            this.totalKnown = false;
            this.hasMessages = false;
            this.messages.clear();
        }
        // Listeners are dropped on reset, so they have to be added again for the next run.
        removeListeners();
    }

    public final void setTotal(final int total)
    {
        synchronized (this) {
            // A negative total is ignored and leaves the previous total and its known flag
            // unchanged.
            if (total >= 0) {
                this.total = total;
                this.totalKnown = true;
            }
        }
    }
    public final void start()
    {
        final Iterator it;
        synchronized (this) {
            if (this.totalKnown) {
                this.inProgress = true;
                // With a known total, start at once fires a type 0 event carrying the current
                // counts.
                setActive();
            } else {
                this.inProgress = false;
            }
            // The children are copied under the lock and then reset one at a time, with each
            // child's reset running outside this tracker's lock.
            it = new ArrayList(this.children).iterator();
        }
        while (true) {
            final TrackerEventHandler child;
            synchronized (this) {
                if (!it.hasNext()) {
                    return;
                }

                child = (TrackerEventHandler) it.next();
            }
            child.reset();
        }
    }

    public final synchronized void notifyChildren()
    {
        synchronized (this) {
            Iterator it = this.children.iterator();
            synchronized (this) {
                while (it.hasNext()) {
                    it.next();
                }
            }
        }
    }

    public final TrackerListener createChild()
    {
        synchronized (this) {
            // Each child gets a reference to this tracker and is kept in the list that start and
            // recalculate walk.
            TrackerEventHandler trackerEventHandler = new TrackerEventHandler(this);
            this.children.add(trackerEventHandler);
            return trackerEventHandler;
        }
    }

    public final void addListener(final TrackerListener listener)
    {
        synchronized (this) {
            // Removing before adding keeps a listener registered at most once.
            this.listeners.remove(TrackerListener.class, listener);
            this.listeners.add(TrackerListener.class, listener);
        }
    }

    final void fireEvent(final int eventType, final String[] messages)
    {
        synchronized (this) {
            // Counts, type and keys are written into the shared event while the lock is held;
            // listeners are then called from the last added to the first.
            this.event.setCompleted(this.completed);
            this.event.setTotalToComplete(this.total);
            this.event.setType(eventType);
            this.event.setKeys(messages);
            final ProgressEvent ev = this.event;
            synchronized (this) {
                final Object[] array = this.listeners.getListenerList();
                // the listener list holds (class, listener) pairs
                for (int i = array.length - 2; i >= 0; i -= 2) {
                    if (array[i] == TrackerListener.class) {
                        ((TrackerListener) array[i + 1]).trackerEventArrived(ev);
                    }
                }
            }
        }
    }

    private void updateProgress(final int completed)
    {
        boolean done;
        boolean hasMessages;
        synchronized (this) {
            this.completed = completed;
            // Completed is capped at total: with a total of 10, a report of 12 becomes 10 and
            // counts as done.
            if (this.completed > this.total) {
                this.completed = this.total;
            }
        }
        fireEvent(0, null);
        synchronized (this) {
            // Done means completed equals total, so with a total of 0 any update is capped to 0
            // and finishes the run at once.
            done = this.completed == this.total;
            hasMessages = this.hasMessages;
        }
        if (done) {
            // With no messages the ending event is type 2; otherwise it is type 3 and carries a
            // copy of all the collected messages.
            if (hasMessages == false) {
                fireEvent(2, null);
            } else {
                String[] messages;
                synchronized (this) {
                    messages = (String[]) this.messages.toArray(new String[this.messages.size()]);
                }
                fireEvent(3, messages);
            }
            notifyChildren();
            // After the ending event no listener remains, so later updates reach nobody until
            // listeners are added again.
            removeListeners();
        }
    }

    final void removeListeners()
    {
        synchronized (this) {
            final TrackerListener array1[] = this.listeners.getListeners(TrackerListener.class);
            for (int i = 0; i < array1.length; ++i) {
                this.listeners.remove(TrackerListener.class, array1[i]);
            }
        }
    }

    private void setActive()
    {
        synchronized (this) {
            this.inProgress = true;
        }
        fireEvent(0, null);
    }

    /**
     * Sums the position and total of each child. Without a known total, any child that is not
     * running stops the loop and nothing is reported. During an active run, only the summed
     * position is reported. Otherwise the children's summed totals replace this tracker's total,
     * the run is made active and the position is reported. For example, running children at 3 of 5
     * and 4 of 10 set the total to 15 and report 7.
     */
    final synchronized void recalculate()
    {
        synchronized (this) {
            int position = 0;
            int total = 0;
            boolean finishing = true;
            Iterator it = this.children.iterator();
            final boolean isTotal = this.totalKnown;
            final boolean isInProgress = this.inProgress;
            while (true) {
                final TrackerEventHandler child;
                synchronized (this) {
                    if (!it.hasNext()) {
                        break;
                    }

                    child = (TrackerEventHandler) it.next();
                }
                if (!isTotal && !child.isRunning()) {
                    finishing = false;
                    break;
                }

                position += child.getPosition();
                total += child.getTotal();
            }

            if (isInProgress) {
                updateProgress(position);
            } else if (finishing) {
                synchronized (this) {
                    this.total = total;
                }
                setActive();
                updateProgress(position);
            }
        }
    }

    private synchronized void addMessages(final String[] keys)
    {
        synchronized (this) {
            this.hasMessages = true;
            // Messages accumulate until reset and are reported when the run completes; each batch
            // is also fired at once as a type 1 event.
            this.messages.addAll(Arrays.asList(keys));
        }
        fireEvent(1, keys);
    }

    /**
     * Ends the run with a type 4 event and then drops every listener.
     */
    static void access$800(final ProgressTracker tracker)
    {
        tracker.fireEvent(4, null);
        tracker.notifyChildren();
        tracker.removeListeners();
    }

    /**
     * Gives other code in the package access to the private addMessages.
     */
    static void access$1000(final ProgressTracker tracker, final String[] keys)
    {
        tracker.addMessages(keys);
    }

    /**
     * Ends the run with a type 5 event carrying the given keys, then drops every listener.
     */
    static void access$1100(final ProgressTracker tracker, final String[] keys)
    {
        tracker.fireEvent(5, keys);
        tracker.notifyChildren();
        tracker.removeListeners();
    }
}
