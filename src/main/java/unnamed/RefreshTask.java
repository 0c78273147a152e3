/*
 * Task that, on each update, asks the target holder's listeners to refresh.
 */
package unnamed;

final class RefreshTask implements Task {
    private ValueHolder target;

    RefreshTask(ValueHolder target) {
        this.target = target;
    }

    public final void update() {
        target.listeners.refresh();
    }
}
