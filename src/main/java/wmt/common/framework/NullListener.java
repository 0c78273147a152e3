/*
 * ServiceManager that does nothing: subscriptions, failure and not-responding reports and ready
 * notices are all dropped.
 */
package wmt.common.framework;

/**
 * ServiceManager implementation that ignores all calls.
 *
 */
public final class NullListener implements ServiceManager
{
    public NullListener()
    {
    }

    public final void addSubscriber(Lifecycle l)
    {
    }

    public final void reportFailure(MessageBuilder b)
    {
    }

    public final void reportNotResponding(ServiceAvailability requestingService)
    {
    }

    public final void notifyReady(ServiceAvailability requestingService)
    {
    }

    /**
     * Constant answer, so callers never see any state but READY.
     */
    public final ServiceState getPolicy()
    {
        return ServiceState.READY;
    }
}
