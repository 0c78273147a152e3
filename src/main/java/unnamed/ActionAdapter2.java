package unnamed;

/**
 * Forwards flag events to the network settings model.
 */
final class ActionAdapter2 implements ValueListener {

    private NetworkSettingsModel model;

    ActionAdapter2(NetworkSettingsModel model) {
        this.model = model;
    }

    /**
     * The model's size3 is called before the new flag value is set.
     */
    public final void handle(FlagEvent event) {
        model.size3();
        model.setValue(event.getFlag());
    }
}
