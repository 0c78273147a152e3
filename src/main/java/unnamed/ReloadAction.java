/*
 * Notifiable whose execute rebuilds the target panel's view through buildView.
 */
package unnamed;

final class ReloadAction implements Notifiable {
    private PerformanceHistoryPanel target;

    ReloadAction(PerformanceHistoryPanel target) {
        this.target = target;
    }

    public final void execute() {
        this.target.buildView();
    }
}
