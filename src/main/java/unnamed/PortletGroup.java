/*
 * Groups portlets with their publishers and handlers under a name and a context. Every registered
 * publisher, plus an enabled-flag publisher, is fed into one ObservableSource whose action is a
 * RefreshAction for this group. DifferencePublisher entries are also kept as children, which the
 * child methods update and poll. The Controllable methods forward to these members. The
 * no-argument constructor leaves every collection and the dispatcher null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PortletGroup implements Controllable {
	private String name;
	private List items;
	private Map publishers;
	private Map handlers;
	private List children;
	private Context context;
	private portal.publishers.Dependency scheduler;
	private portal.publishers.Publisher enabledPublisher;
	private boolean started;

	/**
	 * Holds the listeners and has the enabled publisher and each added publisher as dependencies;
	 * isEnabled, isReady and refresh all consult it.
	 */
	portal.publishers.ObservableSource dispatcher;

	/**
	 * The dispatcher is reset only when the flag actually changes, so a repeated start call does
	 * nothing.
	 */
	private void setStarted(boolean s) {
		if (this.started == s) {
			return;
		}

		this.started = s;
		PortletGroup l = this;
		this.dispatcher.reset();
	}

	public final void start() {
		this.setStarted(true);
	}

	public final boolean isStarted() {
		return this.started;
	}

	public final String getName() {
		return this.name;
	}

	public final boolean isEnabled() {
		// The publisher is read only while the dispatcher has listeners and the publisher is
		// bound; in any other case the group counts as enabled, whatever the publisher holds.
		if (this.dispatcher.hasListeners() && this.enabledPublisher.isBound()) {
			return ((Boolean) this.enabledPublisher.getValue());
		}

		return true;
	}

	public final portal.publishers.Publisher getPublisher(FormattedValue pPortlet) {
		return (portal.publishers.Publisher) this.publishers.get(pPortlet);
	}

	public final ColoredItem getHandler(FormattedValue pPortlet) {
		return (ColoredItem) this.handlers.get(pPortlet);
	}

	/**
	 * Appends the portlet to items and maps it to its publisher and handler. Adding the same
	 * portlet again appends it a second time but replaces its map entries. A null publisher is
	 * stored, but it becomes neither a child nor a dependency.
	 */
	public final void add(FormattedValue pPortlet, portal.publishers.Publisher pPublisher, ColoredItem pHandler) {
		this.items.add(pPortlet);
		this.publishers.put(pPortlet, pPublisher);
		this.handlers.put(pPortlet, pHandler);
		pPortlet.setExtra(this.context);
		if (pPublisher instanceof portal.publishers.DifferencePublisher) {
			this.children.add(pPublisher);
		}

		if (pPublisher != null) {
			this.dispatcher.addDependency(pPublisher);
		}
	}

	/**
	 * Registers the publisher in the same way as add, but without a portlet. Because reset only
	 * removes publishers held in the map, a publisher added here stays a dependency after reset.
	 */
	public final void addPublisher(portal.publishers.Publisher pPublisher) {
		if (pPublisher instanceof portal.publishers.DifferencePublisher) {
			this.children.add(pPublisher);
		}

		if (pPublisher != null) {
			this.dispatcher.addDependency(pPublisher);
		}
	}

	public final List getItems() {
		return this.items;
	}

	/**
	 * Adding a listener can flip isEnabled, since it checks for listeners. If the flag changes,
	 * for example when the first listener finds the publisher false, the dispatcher is reset.
	 */
	public final void refresh(Notifiable listener) {
		boolean l = this.isEnabled();
		this.dispatcher.addListener(listener);
		if (this.isEnabled() != l) {
			this.dispatcher.reset();
		}

	}

	public final void unregister(Notifiable pListener) {
		this.dispatcher.removeListener(pListener);
	}

	public final boolean isReady() {
		return this.dispatcher.hasListeners();
	}

	/**
	 * Each of the three child loops makes one call on every DifferencePublisher child, in
	 * insertion order.
	 */
	public final void pauseChildren() {
		Iterator i = this.children.iterator();

		while (i.hasNext()) {
			portal.publishers.DifferencePublisher c = (portal.publishers.DifferencePublisher) i.next();
			c.markReady();
		}

	}

	public final void stopChildren() {
		Iterator i = this.children.iterator();

		while (i.hasNext()) {
			portal.publishers.DifferencePublisher c = (portal.publishers.DifferencePublisher) i.next();
			c.markNotReady();
		}

	}

	public final void startChildren() {
		Iterator i = this.children.iterator();

		while (i.hasNext()) {
			portal.publishers.DifferencePublisher c = (portal.publishers.DifferencePublisher) i.next();
			c.resetDelta();
		}

	}

	/**
	 * A temporary Completion listener is attached to each child while hasValue is asked, and
	 * finally removes it even if hasValue throws. Returns true at the first child with a value,
	 * and false when no child has one or there are no children.
	 */
	public final boolean dispatchToChildren() {
		portal.publishers.Completion l = new portal.publishers.Completion();
		boolean ready = false;
		Iterator i = this.children.iterator();

		while (i.hasNext()) {
			portal.publishers.DifferencePublisher c = (portal.publishers.DifferencePublisher) i.next();
			c.addListener(l);

			try {
				if (c.hasValue()) {
					ready = true;
					break;
				}
			} finally {
				c.removeListener(l);
			}
		}

		return ready;
	}

	public final boolean allChildrenReady() {
		Iterator i = this.children.iterator();

		while (i.hasNext()) {
			portal.publishers.DifferencePublisher c = (portal.publishers.DifferencePublisher) i.next();
			if (!c.isFresh()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Removes each mapped publisher from the dispatcher before clearing the map, then marks the
	 * group not started, which resets the dispatcher if the group had been started. The enabled
	 * publisher stays a dependency.
	 */
	public final void reset() {
		this.children.clear();
		this.handlers.clear();
		this.items.clear();
		Iterator i = this.publishers.values().iterator();

		while (i.hasNext()) {
			portal.publishers.Publisher p = (portal.publishers.Publisher) i.next();
			this.dispatcher.removeDependency(p);
		}

		this.publishers.clear();
		this.setStarted(false);
	}

	public final boolean anyChildDirty() {
		Iterator i = this.children.iterator();

		while (i.hasNext()) {
			portal.publishers.DifferencePublisher c = (portal.publishers.DifferencePublisher) i.next();
			if (c.isReady()) {
				return true;
			}
		}

		return false;
	}

	public final portal.publishers.Dependency getScheduler() {
		return this.scheduler;
	}

	// The Controllable forms of the members above.
	public final boolean isAvailable() { return isEnabled(); }
	public final ColoredItem getItem(FormattedValue cell) { return getHandler(cell); }
	public final void stop() { stopChildren(); }
	public final boolean isModified() { return dispatchToChildren(); }
	public final boolean isBusy() { return anyChildDirty(); }
	/**
	 * With no children, allChildrenReady is true, so hasErrors reports false.
	 */
	public final boolean hasErrors() { return !allChildrenReady(); }
	public final boolean isComplete() { return isStarted(); }
	public final portal.publishers.Dependency getDependency() { return getScheduler(); }
	public final void addListener(Notifiable listener) { refresh(listener); }
	public final void removeListener(Notifiable listener) { unregister(listener); }
	public final boolean isSet() { return isReady(); }

	public PortletGroup(Context context, String name, portal.publishers.Dependency scheduler) {
		this(context, name, scheduler, new portal.publishers.Constant(Boolean.TRUE));
	}

	/**
	 * The dispatcher is created before the enabled publisher is registered with it. The scheduler
	 * is only stored and handed back by getScheduler and getDependency.
	 */
	public PortletGroup(Context ctx, String title, portal.publishers.Dependency s, portal.publishers.Publisher enabledPublisher) {
		this.items = new ArrayList();
		this.publishers = new HashMap();
		this.handlers = new HashMap();
		this.children = new ArrayList();
		this.dispatcher = new portal.publishers.ObservableSource(new RefreshAction(this));
		this.context = ctx;
		this.scheduler = s;
		this.name = title;
		this.dispatcher.addDependency(enabledPublisher);
		this.enabledPublisher = enabledPublisher;
	}

	public PortletGroup() {}

	/**
	 * If lhs is not a ManagedComponent the result is -1, even when rhs is not one either. Two
	 * ManagedComponents are compared by primary physical location.
	 */
	public static int compareLocations(Object lhs, Object rhs) {
		if (!(lhs instanceof wmt.common.framework.ManagedComponent)) {
			return -1;
		} else if (!(rhs instanceof wmt.common.framework.ManagedComponent)) {
			return +1;
		} else {
			wmt.common.framework.ManagedComponent l = (wmt.common.framework.ManagedComponent) lhs;
			wmt.common.framework.ManagedComponent r = (wmt.common.framework.ManagedComponent) rhs;
			return l.getPrimaryPhysicalLocation().compareTo(r.getPrimaryPhysicalLocation());
		}
	}

	/**
	 * Equal only for two ManagedComponents whose ID, type and primary location match, with the
	 * location compared through Preconditions.equalsNullSafe.
	 */
	public static boolean equalEntries(Object lhs, Object rhs) {
		if (lhs instanceof wmt.common.framework.ManagedComponent && rhs instanceof wmt.common.framework.ManagedComponent) {
			wmt.common.framework.ManagedComponent l = (wmt.common.framework.ManagedComponent) lhs;
			wmt.common.framework.ManagedComponent r = (wmt.common.framework.ManagedComponent) rhs;
			if (!l.getID().equals(r.getID())) {
				return false;
			} else if (!l.getType().equals(r.getType())) {
				return false;
			} else if (!Preconditions.equalsNullSafe(l.getPrimaryPhysicalLocation(), r.getPrimaryPhysicalLocation())) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Weights the ID, type and location hashes by 1, 29 and 47, with a null location counting as
	 * 0. For example, hashes 1, 2 and a null location give 1 + 58 + 0 = 59.
	 */
	public static int hashEntry(wmt.common.framework.ManagedComponent element) {
		return element.getID().hashCode() + 29 * element.getType().hashCode() + 47 * (element.getPrimaryPhysicalLocation() == null ? 0 : element.getPrimaryPhysicalLocation().hashCode());
	}
}
