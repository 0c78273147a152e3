package unnamed;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ParameterMap;

public final class BooleanFlag {

	private static final Attribute flagKey = new BooleanAttribute (true);
	private final ParameterMap values;

	public BooleanFlag() {
		values = new ParameterMap();
	}

	private BooleanFlag(BooleanFlag initial) {
		values = new ParameterMap(initial.values);
	}

	/** Returns a copy of this flag that is enabled. */
	public final BooleanFlag enable() {
		BooleanFlag result = new BooleanFlag(this);
		result.values.put(flagKey, IncrementOperation.toBoolean(true));
		return result;
	}

	/** Gets the value of this flag. */
	public final Boolean isEnabled() {
		return (Boolean)values.putIfAbsent(flagKey, IncrementOperation.toBoolean(false));
	}

}
