package unnamed;

import wmt.common.framework.Updatable;

/**
 * When the terminal's address changes, tells the panel's model and label listeners, whose state
 * and tool tip show that address.
 */
final class ModelRefresher implements Updatable
{
    private final RadioProtectionModel panel;

    ModelRefresher(RadioProtectionModel panel)
    {
        this.panel = panel;
    }

    public final void update()
    {
        panel.notifyModelChangeListeners();
        panel.notifySubscribers();
    }
}
