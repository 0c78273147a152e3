package unnamed;

/**
 * Updates the start and stop buttons when the window's busy state changes; they are enabled only
 * while the window is not busy.
 */
final class BusyListener implements Notifiable {
    private final SoftwareVersionPanel owner;

    BusyListener(SoftwareVersionPanel owner, SoftwareStatusPanel statusPanel) {
        this.owner = owner;
    }

    public final void update() {
        owner.updateStartButton();
        owner.updateStopButton();
    }
}
