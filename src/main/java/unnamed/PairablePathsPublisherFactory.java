/*
 * Static helpers for publishers. createPublisher wraps a ProtectablePathsEvaluator for the
 * relation's default scope in a LazyPublisher. countEnabled counts the enabled RowComponents in a
 * publisher's list value.
 */
package unnamed;

import java.util.List;

import portal.publishers.LazyPublisher;
import portal.publishers.Publisher;

public final class PairablePathsPublisherFactory {
	static final Object lock;
	public static final Publisher createPublisher(Scope relation) {
		Publisher result;
		Scope defaultScope;
			result = new LazyPublisher(new ProtectablePathsEvaluator(defaultScope=relation.getDefaultScope()));
		
		return result;
	}

	// Counts the enabled items of the publisher.
	static int countEnabled(Publisher publisher) {
		int count = 0;
		// This expects getValue to return a List of RowComponent, and any other value type fails
		// with ClassCastException.
		for (wmt.common.components.RowComponent item : (List<wmt.common.components.RowComponent>) publisher.getValue()) {
			if (item.isEnabled()) {
				count++;
			}
		}
		return count;
	}
	
	static {
		lock = new Object();
	}
}
