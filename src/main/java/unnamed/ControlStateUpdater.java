package unnamed;

/**
 * Enables the refresh button and shows the status message while both publishers have values and
 * the flag is off.
 */
final class ControlStateUpdater implements Notifiable {
    private final ControlPanel2 panel;
    private final portal.publishers.Publisher flag;
    private final portal.publishers.ColumnTable source;

    ControlStateUpdater(ControlPanel2 panel, portal.publishers.Publisher flag, portal.publishers.ColumnTable source) {
        this.panel = panel;
        this.flag = flag;
        this.source = source;
    }

    public final void update() {
        boolean off = flag.hasValue() && source.hasValue() && !((Boolean) flag.getValue()).booleanValue();
        panel.refreshButton.setEnabled(off);
        panel.statusField.setVisible(off);
    }
}
