/*
 * Maps between a Boolean switch and FlowControl: true becomes OBEY_AND_GENERATE and false becomes
 * DISABLED.
 */
package unnamed;

import portal.publishers.Converter;
import syviza.definition.FlowControl;

public final class BooleanStatusConverter implements Converter {

	@Override
	public Object inverse(Object value) {
		final Boolean booleanValue = (Boolean) value;
		return (booleanValue) ? FlowControl.OBEY_AND_GENERATE : FlowControl.DISABLED;
	}

	@Override
	public Object convert(Object value) {
		// Any value other than DISABLED reads as true, so converting back yields OBEY_AND_GENERATE
		// rather than the original value.
		final boolean result = (FlowControl)value != FlowControl.DISABLED;
		return Booleans.valueOf(result);
	}

}
