package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the link table while the primary or the secondary route is up, and the restore timer while
 * the routes are enabled.
 */
final class RouteVisibilityUpdater implements Notifiable {
    private final DacGePortSettingsPanel panel;
    private final Publisher primaryRoute;
    private final Publisher secondaryRoute;
    private final Publisher routeEnabled;

    RouteVisibilityUpdater(DacGePortSettingsPanel panel, Publisher primaryRoute, Publisher secondaryRoute, Publisher routeEnabled) {
        this.panel = panel;
        this.primaryRoute = primaryRoute;
        this.secondaryRoute = secondaryRoute;
        this.routeEnabled = routeEnabled;
    }

    private static boolean isTrue(Publisher flag) {
        return flag.isValid() && Boolean.TRUE.equals(flag.getValue());
    }

    public final void update() {
        this.panel.centerPanel.setVisible(isTrue(this.primaryRoute) || isTrue(this.secondaryRoute));
        this.panel.eventPanel.setVisible(isTrue(this.routeEnabled));
    }
}
