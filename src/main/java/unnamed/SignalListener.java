package unnamed;

/**
 * Listener for signal events.
 */
public interface SignalListener
{
    /**
     * Called when a signal occurs.
     *
     * @param event the menu bar that builds its menus
     */
    void onEvent(MenuBarManager event);
}
