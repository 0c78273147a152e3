package unnamed;

/**
 * Resets a model registry when its state notifier is reset: its models renew their service
 * information.
 */
final class RegistryResetHandler {

    private final ModelRegistry registry;

    RegistryResetHandler(final ModelRegistry registry) {
        this.registry = registry;
    }

    /** Has the registry's models renew their service information. */
    final void onReset() {
        ModelRegistry.renewServiceInformation(registry);
    }
}
