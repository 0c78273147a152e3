/*
 * Shows the icon when the Boolean publisher is available and false, shows the details panel when
 * it is available and true, and shows neither when it is unavailable.
 */
package unnamed;

final class InfoDetailsVisibilityUpdater implements Notifiable {
    private portal.publishers.Publisher property;
    private InfoPanel view;

    /**
     * Constructor.
     * @param iconPanel InfoPanel
     * @param hasSeveralAvailable Publisher
     */
    InfoDetailsVisibilityUpdater(final InfoPanel iconPanel,
                       final portal.publishers.Publisher hasSeveralAvailable) {
        this.view = iconPanel;
        this.property = hasSeveralAvailable;
    }

    public final void execute() {
        boolean available, containsOtherGuys;

        available = property.isAvailable();

        // Short-circuit evaluation means the value is cast to Boolean only when it is available.
        containsOtherGuys = available && ( (Boolean)property.getValue()).booleanValue();

        view.iconLabel.setVisible(available && !containsOtherGuys);
        view.detailsPanel.setVisible(containsOtherGuys);
    }
}
