package unnamed;

/**
 * When another alarm I/O configuration is chosen, drops any edit in progress in both tables and
 * redraws them.
 */
final class DualRefresher implements Notifiable {
    private final FilterableTable first;
    private final FilterableTable second;

    DualRefresher(ConfigurationPanel owner, FilterableTable first, FilterableTable second) {
        this.first = first;
        this.second = second;
    }

    public final void onTrigger() {
        first.clear();
        second.clear();
        first.refreshView();
        second.refreshView();
    }
}
