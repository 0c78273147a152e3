package unnamed;

import portal.publishers.FlaggedPublisher;

//
// Copies the published flag into the view's alternate mode and updates the view.
//
final class FlagUpdater implements Notifiable {

    FlagUpdater(final LinkPluginConfigView view, final FlaggedPublisher delegate) {
        this.view = view;
        this.delegate = delegate;
    }

    /**
     * An unbound publisher counts as false, so altMode is set before the visibility update reads
     * it.
     */
    public final void update() {
        view.altMode = delegate.isBound() && ((Boolean) delegate.getValue()).booleanValue();
        view.updateVisibility();
    }

    private FlaggedPublisher delegate;
    private LinkPluginConfigView view;
}
