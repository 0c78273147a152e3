/*
 * Gathers named items from repeated addChanges calls into one hash set, plus flags recording
 * whether any call reported an addition or removal; getItems returns a sorted copy and refresh
 * resets everything.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class ChangeSet implements ItemCollection {
	public NamedItem[] getItems() {
		assert this.frozen;
		NamedItem[] ret = (NamedItem[]) this.changes
				.toArray(new NamedItem[this.changes.size()]);
		Arrays.sort(ret);
		return ret;
	}
	public boolean isReady() {
		if (!this.changes.isEmpty()) return true;
		return false;
	}
	public boolean isActive() {
		assert this.isReady() || !this.hasAdded : "For there to be expected changes there must be some changes!";
		return this.hasAdded;
	}
	public void refresh() {
		assert this.frozen;
		this.changes.clear();
		this.hasAdded = false;
		this.hasRemoved = false;
	}
	void addChanges(Set items, boolean added, boolean removed) {
		this.changes.addAll(items);
		// OR-assignment keeps a flag true once any call has set it; only refresh clears it.
		this.hasAdded |= added;
		this.hasRemoved |= removed;
	}
	final Set changes = new HashSet();
	boolean hasAdded;
	boolean hasRemoved;
	private boolean frozen = true;
}
