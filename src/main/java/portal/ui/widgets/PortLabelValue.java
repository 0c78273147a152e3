/*
 * Picks a label text from the connection sizes: the ethernet label when any ethernet circuit is
 * supported, otherwise the tdm label when tdm is, otherwise the default label.
 */
package portal.ui.widgets;

import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class PortLabelValue
	implements ExpressionFunction
{
	private Publisher sizesSource;
	private Publisher ethernetLabel;
	private Publisher tdmLabel;
	private Publisher defaultLabel;


	PortLabelValue(ProgressWidget owner, Publisher sizesSource, Publisher ethernetLabel, Publisher tdmLabel, Publisher defaultLabel)
	{
		this.sizesSource = sizesSource;
		this.ethernetLabel = ethernetLabel;
		this.tdmLabel = tdmLabel;
		this.defaultLabel = defaultLabel;
	}


	public final Object compute(Publisher[] values)
	{
		// Ethernet is tested first, so sizes supporting both types give the ethernet label; the
		// values argument is not read.
		if (((ConnectionSizes)sizesSource.getValue()).supportsAny(CircuitType.ethernet))
			return (String)ethernetLabel.getValue();
		else if (((ConnectionSizes)sizesSource.getValue()).supportsAny(CircuitType.tdm))
			return (String)tdmLabel.getValue();
		else
			return (String)defaultLabel.getValue();
	}
}
