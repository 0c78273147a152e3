package unnamed;

/**
 * Caches the published value in the holder once it becomes available.
 */
final class DeferredLoader implements Notifiable  {
    private StartupTask context;

    DeferredLoader(final StartupTask context) {
        this.context = context;
    }

    public final void run() {
        // Only the first published value is cached; later ones are ignored until cachedValue is
        // null again.
        if(context.errorTracker.hasValue()) {
            // Keep the first value only
            if(context.controller.pendingValue == null) {
                context.controller.pendingValue = (Decimal)context.errorTracker.getValue();
            }
        }
    }
}
