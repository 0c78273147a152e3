package unnamed;

/**
 * The delayed step of a retry attempt, on the event dispatch thread: the subscribers retry, and
 * the attempt is over, so the next unanswered request starts a new one.
 */
final class DeferredRetryTask implements Runnable
{
    private final EdtTimerTask task;

    DeferredRetryTask(EdtTimerTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        DeferredStateNotifier.retryAll(task.notifier);
        task.notifier.dispatching = false;
    }
}
