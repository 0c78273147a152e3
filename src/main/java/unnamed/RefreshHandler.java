/*
 * On every state change event, runs the same owner hook that ComboChangeListener runs after a
 * gateway selection.
 */
package unnamed;

final class RefreshHandler
        implements StateEventListener {
  private StaticRoutePanel owner;

  RefreshHandler(StaticRoutePanel route) {
    owner = route;
  }

  public final void onChanged(StateEvent event) {
    StaticRoutePanel.access$1600(owner);
  }
}
