/*
 * Tracks device handles reported through onAlarm, keeping each handle's root in arrival order and
 * the enabled handles in an active set. Registered listeners get updateVisibility whenever
 * updateActiveState runs. open refreshes the caller directly when nothing is active; otherwise it
 * creates a controller binding, attaches it to every active handle and activates it. close
 * deactivates that binding and schedules an IdleSessionCloser on the event dispatch thread.
 * onStatus and dispatch restart handles and refresh their roots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import portal.publishers.Dependency;
import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.ComponentUtils;

public final class ItemRegistry
  implements PopupHandler, AlarmListener {
  // In the order the handles came (the client's start read them so): onStatus starts them over in it.
  Map itemStates = new LinkedHashMap();
  /**
   * Creates bindings in open and receives each handle's root as a listener in onAlarm.
   */
  private final ControllerSource host;
  /**
   * The binding from the last open that found active handles. It is null before that, and close
   * then does nothing.
   */
  private ComponentController task;
  /**
   * Handles currently enabled; isOpen is true exactly while this set is non-empty.
   */
  final Set activeItems = new HashSet();
  /**
   * A HashSet, so a listener added twice is notified once, and listeners are called in no fixed
   * order.
   */
  final Set listeners = new HashSet();

  public ItemRegistry(ControllerSource host) {
    this.host = host;
  }

  public final void requestRefresh() {
    RegistryRefresher refresher = new RegistryRefresher(this);
    ComponentUtils.runOnEventDispatchThread(refresher);
  }

  public final boolean isOpen() {
    return !this.activeItems.isEmpty();
  }

  public final void addListener(Notifiable callback2) {
    this.listeners.add(callback2);
  }

  public final void close() {
    if (this.task == null) {
      return;
    }
    this.task.deactivate();
    this.scheduleRefresh();
  }

  public final boolean isBusy() {
    // True as soon as one active handle reports isActive; an empty set gives false.
    Iterator iterator = this.activeItems.iterator();
    while (iterator.hasNext()) {
      DeviceHandle item = (DeviceHandle)iterator.next();
      if (!item.isActive()) continue;
      return true;
    }
    return false;
  }

  public final void deactivateAll() {
    // The loop runs over a copy, so changes to activeItems made while attaching cannot disturb the
    // iteration.
    Iterator iterator = new ArrayList(this.activeItems).iterator();
    while (iterator.hasNext()) {
      DeviceHandle active = (DeviceHandle)iterator.next();
      active.attach(new ItemDeactivator(this));
    }
  }

  public final void onAlarm(DeviceHandle handle) {
    // A handle reported again replaces its root but keeps its original position, because
    // re-putting a key in a LinkedHashMap keeps insertion order.
    this.itemStates.put(handle, handle.getRoot());
    this.host.addListener(handle.getRoot());
    // Only enabled handles join the active set here; updateActiveState adds or removes them
    // afterwards.
    if (handle.isEnabled()) {
      this.activeItems.add(handle);
    }
    handle.addListener(new SessionDisposer(this, handle));
  }

  private void scheduleRefresh() {
    IdleSessionCloser closer = new IdleSessionCloser(this);
    ComponentUtils.runOnEventDispatchThread(closer);
  }

  public final void open(RequestCompletionListener refreshable) {
    // With nothing active there is nothing to bind. The caller is refreshed at once, and the idle
    // closer is still scheduled.
    if (!this.isOpen()) {
      refreshable.refresh();
      this.scheduleRefresh();
      return;
    }
    this.task = this.host.createBinding(refreshable);
    // An item attached may leave the active set at once (a kept value taken by the commit): over a copy.
    Iterator iterator = new ArrayList(this.activeItems).iterator();
    while (iterator.hasNext()) {
      DeviceHandle item = (DeviceHandle)iterator.next();
      item.attach(this.task);
    }
    // Activation comes only after every active handle has the binding attached.
    this.task.activate();
  }

  /**
   * Runs a callback directly. A handle is started and its root refreshed, as onStatus does for
   * each matching handle. Any other dependency is ignored.
   */
  public static void dispatch(Dependency active) {
    if (active instanceof RunnableCallback) {
      RunnableCallback callback = (RunnableCallback)active;
      callback.run();
      return;
    }
    if (active instanceof DeviceHandle) {
      DeviceHandle handle = (DeviceHandle)active;
      handle.start();
      handle.getRoot().refresh();
    }
  }

  public final void onStatus(ContextId contextId) {
    // A refreshed handle's root may register handles of its own: go over those known now.
    Iterator iterator = new ArrayList(this.itemStates.keySet()).iterator();
    while (iterator.hasNext()) {
      DeviceHandle device = (DeviceHandle)iterator.next();
      // Only handles that accept this context are restarted.
      if (!device.accepts(contextId)) continue;
      device.start();
      device.getRoot().refresh();
    }
  }

  /**
   * Brings the handle's membership in the active set into line with its enabled flag, then
   * notifies every listener, even when membership did not change.
   */
  static void updateActiveState(ItemRegistry registry, DeviceHandle handle) {
    if (handle.isEnabled()) {
      registry.activeItems.add(handle);
    } else {
      registry.activeItems.remove(handle);
    }
    Iterator iterator = registry.listeners.iterator();
    while (iterator.hasNext()) {
      Notifiable listener = (Notifiable)iterator.next();
      listener.updateVisibility();
    }
  }
}
