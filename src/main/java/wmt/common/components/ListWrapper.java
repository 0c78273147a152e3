package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

/**
 * A simple, bare-bones implementation of an activatable list holding a
 * copy of the items it was given.
 */
public final class ListWrapper implements RowComponent {
	/**
	 * The list of items contained by this guy.
	 */
	private ArrayList items = null;

	/**
	 * Factory that never creates a component.
	 */
	public static final ComponentFactory DEFAULT_FACTORY =
		new NullChannelFactory();
	
	/**
	 * Always returns {@code true}.
	 */
	public final boolean isEnabled() {
		// The list is always reported as enabled and has no setter for this.
		return true;
	}

	/**
	 * Creates a new list wrapper object, initialized with the specified
	 * list of items.
	 * 
	 * @param targetItems the items to add.
	 */
	public ListWrapper(List targetItems)
	{
		MacAddressTablePanel.checkNotNull(targetItems);
		// The items are copied, so later changes to the caller's list do not reach this one.
		items = new ArrayList(targetItems);
	}

	/**
	 * Creates a copy of the items contained within this activatable list.
	 * Changing the copy does not affect this list.
	 */
	public final List copyItems()
	{
		// make a new list, fill it up.
		ArrayList copy = new ArrayList();
		// The returned list is independent of this one, but both share the same element objects.
		copy.addAll(items);
		return copy;
	}

	/**
	 * Replaces the existing items with the ones specified.
	 * 
	 * @param newItems the items to replace the existing ones with.
	 */
	public final void replaceItems(List newItems)
	{
		// blow away the contained guys, replace with new ones
		items.clear();
		// The old items are cleared before adding the new ones. If newItems is null, addAll throws
		// NullPointerException and the list stays empty.
		items.addAll(newItems);
	}
}
