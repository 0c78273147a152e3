package unnamed;

/**
 * The delayed step of a retry attempt, on the event dispatch thread: the subscribers retry, and
 * the attempt is over, so the next unanswered request starts a new one.
 */
final class RefreshTask5 implements Runnable
{
    private final EdtTimerTask task;

    RefreshTask5(EdtTimerTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        DeferredStateNotifier.retryAll(task.notifier);
        task.notifier.dispatching = false;
    }
}
