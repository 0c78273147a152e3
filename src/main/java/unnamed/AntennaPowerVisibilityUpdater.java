/*
 * Shows the forward antenna power field only while the pair's first publisher is bound and true,
 * then asks the view to recompute visibility.
 */
package unnamed;

import portal.publishers.Publisher;

final class AntennaPowerVisibilityUpdater implements Notifiable {

    AntennaPowerVisibilityUpdater(final LinkPluginConfigView view, final Pair pair) {
        this.view = view;
        this.pair = pair;
    }

    public final void update() {
        // isBound is tested first, so an unbound publisher hides the field without its value being
        // read or cast.
        view.forwardAntennaPower.setVisible(((Publisher) pair._x).isBound()
                && ((Boolean) ((Publisher) pair._x).getValue()).booleanValue());
        view.updateVisibility();
    }

    private Pair pair;
    private LinkPluginConfigView view;
}
