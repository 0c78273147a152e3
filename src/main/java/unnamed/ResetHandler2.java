package unnamed;

/**
 * Resets a model registry when its state notifier is reset: the models it built are dropped, so
 * they are built anew on the next request.
 */
final class ResetHandler2 {

    private final ModelRegistry registry;

    ResetHandler2(final ModelRegistry registry) {
        this.registry = registry;
    }

    /** Drops the registry's models. */
    final void onReset() {
        registry.models.clear();
    }
}
