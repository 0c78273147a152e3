package unnamed;

import portal.publishers.Publisher;

final class AntennaPowerVisibilityUpdater implements Callback2 {

    AntennaPowerVisibilityUpdater(final LinkPluginConfigView view, final Pair std) {
        this.view = view;
        this.std = std;
    }

    /**
     * The visibility flag is the pair's first element. An unbound flag hides the power label.
     */
    public final void update() {
        view.forwardAntennaPower.setVisible(((Publisher) std._x).isBound()
                && ((Boolean) ((Publisher) std._x).getValue()).booleanValue());
        view.updateVisibility();
    }

    private Pair std;
    private LinkPluginConfigView view;
}
