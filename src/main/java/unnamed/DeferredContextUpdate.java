/*
 * Posts a navigation event for its context and refreshes availability. It does this only if it is
 * still the owner's pending update, so an update that has since been replaced does nothing when it
 * runs.
 */
package unnamed;

final class DeferredContextUpdate implements Runnable
{
    private ContextState context;
    private PluginConfigView owner;
    
    DeferredContextUpdate(final PluginConfigView owner, final ContextState context) {
        super();
        this.owner = owner;
        this.context = context;
    }
    
    public final void run() {
        if (this.owner.pendingUpdate == this) {
            this.owner.registry.post(new ScreenNavigationEvent(this, 1001, new ScreenIdentifier(this.owner.pluginName, this.context)));
            this.owner.refreshAvailability((this.context == null) ? null : this.context.getContextId());
        }
    }
}
