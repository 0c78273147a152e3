package unnamed;

/**
 * Shows the secondary alarm table only while the model's secondary rows are known and not empty.
 */
final class SecondVisibilityUpdater implements Notifiable {
    private final ConfigurationPanel owner;
    private final AlarmIoModel model;
    private final FilterableTable table;

    SecondVisibilityUpdater(ConfigurationPanel owner, AlarmIoModel model, FilterableTable table) {
        this.owner = owner;
        this.model = model;
        this.table = table;
    }

    public final void update() {
        table.getComponent().setVisible(model.getSecondaryPublisher().isBound()
            && model.getSecondaryPublisher().getRowCount() > 0);
    }
}
