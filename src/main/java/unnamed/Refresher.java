/*
 * Notifiable that, on each update, only asks the view to recompute visibility.
 */
package unnamed;

final class Refresher implements Notifiable {

    Refresher(final LinkPluginConfigView view) {
        this.view = view;
    }

    public final void update() {
        view.updateVisibility();
    }

    private LinkPluginConfigView view;
}
