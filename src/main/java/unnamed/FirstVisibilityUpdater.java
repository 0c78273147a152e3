package unnamed;

/**
 * Shows the primary alarm table only while the model's primary rows are known and not empty.
 */
final class FirstVisibilityUpdater implements Notifiable {

    private final ConfigurationPanel owner;
    private final AlarmIoModel model;
    private final FilterableTable table;

    FirstVisibilityUpdater(ConfigurationPanel owner, AlarmIoModel model, FilterableTable table) {
        this.owner = owner;
        this.model = model;
        this.table = table;
    }

    public final void update() {
        table.getComponent().setVisible(model.getPrimaryPublisher().isBound()
            && model.getPrimaryPublisher().getRowCount() > 0);
    }
}
