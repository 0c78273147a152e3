/*
 * Notifiable that reads the publisher's current ProtectionMode and sets the tooltips of the view's
 * top and bottom markers to match.
 */
package unnamed;

import portal.publishers.Publisher;

final class ProtectionMarkerTooltipUpdater implements Notifiable {
    private Publisher source;
    private LiveDataPanel view;

    ProtectionMarkerTooltipUpdater(LiveDataPanel view, Publisher source) {
        this.view = view;
        this.source = source;
    }

    public final void execute() {
        ProtectionMode mode;
        // Any mode other than ENABLED or ACTIVE gives both markers one shared text; those two
        // modes give each marker its own text.
        if ((mode = (ProtectionMode)this.source.getCurrent()) != ProtectionMode.ENABLED && mode != ProtectionMode.ACTIVE) {
            String tooltip = AttributeKeys.Un.resolve(false, new String[0]);
            this.view.topMarker.setToolTipText(tooltip);
            this.view.bottomMarker.setToolTipText(tooltip);
        } else {
            this.view.topMarker.setToolTipText(AttributeKeys.Ul.resolve(false, new String[0]));
            this.view.bottomMarker.setToolTipText(AttributeKeys.Um.resolve(false, new String[0]));
        }

    }
}
