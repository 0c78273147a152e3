/*
 * Groups a named set of commit tasks that run together as one step of a CommitSequencer. Each task
 * is added once and is also tracked by a TrackerDispatcher. start hands this phase to every task
 * through onAdd and then activates the task. From then on the phase receives each task's status
 * events, drops finished or failed tasks from the tracker, and tells the sequencer that the phase
 * finished, was interrupted, failed or was cancelled. stop, reset and terminate detach, reset or
 * deactivate the tasks.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import unnamed.Preconditions;

final class Phase implements ServiceListener
{
    private final String name;
    private final List tasks;
    private final TrackerDispatcher tracker;
    private CommitSequencer sequencer;

    public Phase(final CommitSequencer sequencer, final String name)
    {
        this.sequencer = sequencer;
        this.tasks = new ArrayList();
        this.tracker = new TrackerDispatcher();
        this.name = name;
    }

    public final void addTask(final CommitTarget task)
    {
        Preconditions.requireNonNull(task);
        // Duplicate tasks are ignored, so each task enters the tracker only once.
        if (this.tasks.contains(task)) {
            return;
        }
        this.tasks.add(task);
        this.tracker.add(task);
    }

    public final boolean hasNoTasks()
    {
        return this.tasks.isEmpty();
    }

    public final void addListener(final TrackerListener listener)
    {
        this.tracker.addListener(listener);
    }

    public final void start()
    {
        Iterator it = this.tasks.iterator();
        while (it.hasNext()) {
            CommitTarget task;
            (task = (CommitTarget) it.next()).onAdd(this);
            task.activate();
        }
    }

    public final void stop()
    {
        final ListIterator iterator = this.tasks.listIterator();
        while (iterator.hasNext()) {
            final CommitTarget task;
            (task = (CommitTarget) iterator.next()).onRemove(this);
        }
    }

    public final int getCount()
    {
        return this.tracker.getCount();
    }

    public final void clearListeners()
    {
        this.tracker.commit();
    }

    public final void finish()
    {
        final ListIterator iterator = this.tasks.listIterator();
        while (iterator.hasNext()) {
            final CommitTarget task;
            (task = (CommitTarget) iterator.next()).prepare();
        }
    }

    public final void reset()
    {
        // The tracker is reset first; then the tasks are detached through stop, and only after
        // that is each task reset.
        this.tracker.reset();
        stop();
        final ListIterator iterator = this.tasks.listIterator();
        while (iterator.hasNext()) {
            final CommitTarget task;
            (task = (CommitTarget) iterator.next()).reset();
        }
    }

    public final void terminate()
    {
        final Iterator it = this.tasks.iterator();
        while (it.hasNext()) {
            final CommitTarget task;
            (task = (CommitTarget) it.next()).deactivate();
        }
        // Tracker items are cleared only after every task has been deactivated.
        this.tracker.clearItems();
    }

    // ServiceListener

    public final void onStatusChanged(final StatusEvent ev)
    {
        switch (ev.getCode()) {
            case 0:
                // Case 0 removes the reporting task from the tracker. Only when the tracker then
                // reports done is the phase stopped and the sequencer told it finished.
                this.tracker.removeItem(ev.getSource());
                if (this.tracker.isDone() == true) {
                    stop();
                    sequencer.phaseFinished(this);
                }
                return;

            case 2:
                // Case 2 passes the event details to the tracker and reports an interruption; the
                // task stays in the tracker.
                this.tracker.fireStrings(ev.getDetails());
                sequencer.phaseInterrupted();
                return;

            case 3:
                // Case 3 drops the task from the tracker and reports failure at once, without
                // checking whether the tracker is done.
                this.tracker.removeItem(ev.getSource());
                sequencer.phaseFailed();
                return;

            case 1:
                // Case 1 reports cancellation; any code not listed is ignored.
                this.tracker.fireCancelled();
                sequencer.phaseCancelled();
                return;
        }
    }

    public final String toString()
    {
        return "Phase[\"" + this.name + "\"]";
    }
}
