/*
 * Runnable that starts the controller's retry timer, subscribes a ChangeTracker for the
 * controller's services to the channel set, and registers a DeferredLoader on the error-tracker
 * publisher. The DeferredLoader receives this task itself, which gives it the package-visible
 * controller and errorTracker fields.
 */
package unnamed;

final class StartupTask
    implements Runnable
{
    final ServiceController controller;
    private ChannelSet channelSet;
    final portal.publishers.Publisher errorTracker;
    
    StartupTask(ServiceController controller, ChannelSet channelSet, portal.publishers.Publisher errorTracker) {
        this.controller = controller;
        this.channelSet = channelSet;
        this.errorTracker = errorTracker;
    }
    
    public final void run() {
        controller.retryTimer.start();
        channelSet.subscribe(new ChangeTracker(channelSet, controller.services));
        errorTracker.addListener(new DeferredLoader(this));
    }
}
