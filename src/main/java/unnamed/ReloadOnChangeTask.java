package unnamed;

final class ReloadOnChangeTask implements Task {
    private CircuitPickerPanel controller;
    ReloadOnChangeTask(CircuitPickerPanel controller) {
        this.controller = controller;
    }

    /**
     * Skips the reload until the model publisher holds a value.
     */
    public final void execute() {
        if(controller.modelPublisher.hasValue()) {
            CircuitPickerPanel.notifyListeners(controller);
        }
    }
}
