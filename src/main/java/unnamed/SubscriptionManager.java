/*
 * Runs a batch of view subscriptions under one ProgressTracker, reporting progress to a
 * ProgressIndicator and the outcome to a MessageDialog. Jobs are added first, each with its own
 * child tracker. doSubscription, which may run only once, then starts the tracker and sets each
 * job's model event handler to that job's context. Tracker events come back through
 * TrackerForwarder into trackerEventArrived, which maps event types to progress calls and marks
 * the batch finished on its end events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import wmt.common.framework.ProgressTracker;
import wmt.common.framework.ProgressEvent;

public final class SubscriptionManager {

    private ArrayList jobs;
    private boolean started;
    boolean finished;
    boolean muted;
    final ProgressIndicator progress;
    final MessageDialog sink;
    private final ProgressTracker tracker;

    public SubscriptionManager(ProgressIndicator caster, MessageDialog err) {
        jobs = new ArrayList();
        started = false;
        finished = false;
        muted = false;
        Preconditions.requireNonNull(caster, err);
        progress = caster;
        sink = err;
        tracker = new ProgressTracker();
        tracker.addListener(new TrackerForwarder(this));
    }

    public final void addJob(ViewHandle handle) {
        Preconditions.requireNonNull(handle);
        // Jobs must be added before doSubscription, because only jobs already in the list get
        // their event handler set there.
        jobs.add(new ViewSubscription(this, handle, tracker.createChild()));
        (new StringBuffer()).append(".addSubscriptionJob()").append(handle.getTitle()).append(Messages.SUBSCRIPTION_JOB.format(false,
            new String[0])).append(" ").append(jobs.size()).append(" my tracker is:").append(tracker).toString();
    }

    public final void setMuted(boolean flag) {
        // While muted, every later tracker event is dropped.
        muted = flag;
    }

    public final void doSubscription() {
        // With assertions enabled, a second run fails here; progress is reported as
        // onSizeChanged(0, 0) before the tracker starts.
        assert !started;
        progress.onSizeChanged(0, 0);
        started = true;
        (new StringBuffer()).append(".doSubscribtion()").append(jobs.size()).append(" jobs to do [").append(describeJobs(jobs)).append("]").toString();
        tracker.start();
        Iterator iterator = jobs.iterator();

        while (iterator.hasNext()) {
            ViewSubscription job = (ViewSubscription)iterator.next();
            ViewSubscription binding = job;
            binding.getModel().setEventHandler(binding.getContext());
        }
    }

    /**
     * Joins the job contexts with commas and no trailing comma, giving for example "a,b,c"; an
     * empty list gives an empty string.
     */
    private static String describeJobs(ArrayList list) {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext()) break;
            ViewSubscription binding = (ViewSubscription)iterator.next();
            buffer.append(binding.getContext());
            if (iterator.hasNext()) buffer.append(",");
        } while (true);

        return buffer.toString();
    }

    // Forwards a tracker event to the progress view and, once finished, to the message sink
    static void trackerEventArrived(SubscriptionManager manager, ProgressEvent event) {
        // With assertions enabled, any event arriving after the batch has finished fails here,
        // whether or not the manager is muted.
        assert !manager.finished;
        new StringBuffer().append(".trackerEventArrived()").append(event.toString()).append(manager.muted ? "(MUTED)" : "")
                .toString();
        if (!manager.muted) {
            // Type 0 reports progress as a whole percentage of completed over total, and a zero
            // total gives 0: 3 of 8 gives 37, because integer division drops the fraction.
            if (event.getType() == 0) {
                int percent = event.getTotalToComplete() == 0 ? 0 : event.getCompleted() * 100 / event.getTotalToComplete();
                manager.progress.onSizeChanged(1, percent);
                return;
            }
            // Types 2 and 3 both report (2, 100) after onChanged; type 3 also shows its message,
            // if it has one, through showMessage.
            if (event.getType() == 2) {
                manager.progress.onChanged();
                manager.progress.onSizeChanged(2, 100);
            } else {
                if (event.getType() == 3) {
                    manager.progress.onChanged();
                    manager.progress.onSizeChanged(2, 100);
                    if (event.getMessage() != null) {
                        manager.sink.showMessage(event.getMessage());
                    }
                    manager.finished = true;
                    return;
                }
                // Types 4 and 5 both report (-1, 0) after onChanged; type 5 also passes its
                // message, if it has one, to showError.
                if (event.getType() == 4) {
                    manager.progress.onChanged();
                    manager.progress.onSizeChanged(-1, 0);
                } else {
                    // Any type other than 5 that reaches this point, such as 1 or an unknown
                    // value, returns without touching progress or finished.
                    if (event.getType() == 1 || event.getType() != 5) {
                        return;
                    }
                    manager.progress.onChanged();
                    manager.progress.onSizeChanged(-1, 0);
                    if (event.getMessage() != null) {
                        manager.sink.showError(event.getMessage());
                    }
                }
            }
            // Types 2, 4 and 5 set finished here, and type 3 sets it before its own return; type 0
            // and the other types leave it unchanged.
            manager.finished = true;
        }
    }

}
