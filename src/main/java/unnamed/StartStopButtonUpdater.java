package unnamed;

final class StartStopButtonUpdater implements Notifiable
{
    private SoftwareVersionPanel controller;
    
    StartStopButtonUpdater(final SoftwareVersionPanel controller, final SoftwareStatusPanel statusPanel) {
        this.controller = controller;
    }
    
    /**
     * Updates the start button first, then the stop button.
     */
    public final void call() {
        this.controller.updateStartButton();
        this.controller.updateStopButton();
    }
}
