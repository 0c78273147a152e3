package unnamed;

final class ReloadOnChangeTask implements Task {
    private CircuitsPanel2 controller;
    ReloadOnChangeTask(CircuitsPanel2 controller) {
        this.controller = controller;
    }

    /**
     * Skips the reload until the model publisher holds a value.
     */
    public final void execute() {
        if(controller.modelPublisher.hasValue()) {
            CircuitsPanel2.notifyListeners(controller);
        }
    }
}
