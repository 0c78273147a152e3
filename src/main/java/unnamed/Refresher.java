package unnamed;

/**
 * Redraws the whole view on any change.
 */
final class Refresher implements Callback2 {

    Refresher(final LinkPluginConfigView view) {
        this.view = view;
    }

    public final void update() {
        view.updateVisibility();
    }

    private LinkPluginConfigView view;
}
