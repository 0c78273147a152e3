package unnamed;

/**
 * Forwards flag events to the network settings model.
 */
final class NetworkSettingsChangeHandler implements ValueListener {

    private NetworkSettingsModel model;

    NetworkSettingsChangeHandler(NetworkSettingsModel model) {
        this.model = model;
    }

    /**
     * The settings are checked again before the change is told.
     */
    public final void handle(FlagEvent event) {
        model.validateSettings();
        model.fireModelChange(event.getFlag());
    }
}
