package unnamed;

import java.util.List;

import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
* Operation that makes sure the value returned from it is always among the possible
* options. If it is not, the first available option is returned, or null if there is none.
*/
final class SelectionOperation implements TwoWayOperation {
	private FlagPublisher selector;
	private Publisher options;

	SelectionOperation(FlagPublisher selector, Publisher options) {
		this.selector = selector;
		this.options = options;
	}

	/**
	 * The lock value is never passed through, even if options contain it.
	 */
	public final Object operate() {
		final Object value = selector.value();
		if ((PublisherUtil.lock != value) && ((List) options.value()).contains(value))
			return value;
		else if (((List) options.value()).size() > 0)
			return ((List) options.value()).get(0);
		else
			return null;
	}

	/**
	 * Writes go straight to the selector, unvalidated; operate corrects them on the next read.
	 */
	public void inverse(Object object) {
		selector.setValue(object);
	}

	public Operand[] getOperands() {
		return new Operand[] {
			selector,
			options
		};
	}
}
