package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import unnamed.Slot;

/**
 * Contains a list of items, looked up by slot number, together with an
 * enabled flag.
 */
public final class ItemRegistry implements RowComponent {
	/**
	 * The set of items contained within this guy.  Initially empty.
	 */
	private List items = new ArrayList();

	/**
	 * Whether this registry is enabled.  Initially {@code true}.
	 */
	private boolean enabled = true;

	/**
	 * The slot number is used directly as the zero-based list position; a number outside 0 to
	 * size-1 throws IndexOutOfBoundsException.
	 */
	public final StatsRecord getItem(Slot target)
	{
		// retrieve and return the guy.
		return ((StatsRecord)items.get(target.getNumber()));
	}

	/**
	 * Items are appended, so an item's slot number is its insertion order.
	 */
	public final void addItem(StatsRecord object)
	{
		//	add the item to the contained list.
		items.add(object);
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
