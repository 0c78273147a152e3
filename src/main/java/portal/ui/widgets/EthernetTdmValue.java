/*
 * Yields the text from textSource only when the connection sizes support both the ethernet and tdm
 * circuit types, and an empty string otherwise.
 */
package portal.ui.widgets;

import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class EthernetTdmValue
	implements ExpressionFunction
{
	private Publisher sizesSource;
	private Publisher textSource;


	EthernetTdmValue(ProgressWidget owner, Publisher sizesSource, Publisher textSource)
	{
		this.sizesSource = sizesSource;
		this.textSource = textSource;
	}


	public final Object compute(Publisher[] values)
	{
		ConnectionSizes sizes = (ConnectionSizes)sizesSource.getValue();
		// Reads its own sources rather than the values array; support for only one of the two
		// types also gives "".
		if (!sizes.supportsAny(CircuitType.ethernet) || !sizes.supportsAny(CircuitType.tdm))
			return "";
		else
			return (String)textSource.getValue();
	}
}
