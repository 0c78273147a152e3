package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the view's path-dependent parts while the path attribute is true.
 */
final class PathChangeListener implements Notifiable {
    private final LinkPluginConfigView view;
    private final Publisher path;

    PathChangeListener(LinkPluginConfigView view, Publisher path) {
        this.view = view;
        this.path = path;
    }

    public final void update() {
        LinkPluginConfigView.access$800(view, Boolean.TRUE.equals(path.getValue()));
    }
}
