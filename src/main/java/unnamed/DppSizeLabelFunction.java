/*
 * Expression function that builds the DPP bandwidth label for the plain circuit kind. It reads the
 * circuit configuration, an enabled flag and a map of limits per kind. The result is an empty
 * string unless plain DPP ports exist, the flag is true and a size entry is found for plain
 * Ethernet.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.config.circuits.CircuitConfig;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class DppSizeLabelFunction implements ExpressionFunction {

	private CircuitConfig circuitConfig;
	private Publisher enabled;
	private Publisher limit;

	DppSizeLabelFunction(CircuitCellHeader basepanel, CircuitConfig circuitConfig2, Publisher enabled2, Publisher limit2) {
		circuitConfig = circuitConfig2;
		enabled = enabled2;
		limit = limit2;
	}

	public final Object evaluate(Publisher params[]) {
		Map dppPorts = (Map)circuitConfig.getDppPorts().getValue();
		List plainDpp = (List)dppPorts.get(CircuitKind.plainKind);
		if (plainDpp == null || plainDpp.isEmpty())
			return "";
		if (((Boolean)enabled.getValue()).booleanValue()) {
			ConnectionSize scalars = ConnectionSizes.getSizeFor((List)circuitConfig.getScalars().getValue(), CircuitKind.plainKind, CircuitType.ethernet);
			if (scalars == null) {
				return "";
			}
			int max = 0;
			Integer num;
			// Adds up the step counts of all plain DPP ports. The for loop's update step adds each
			// number after the body reads it, so ports [2, 3] give max 5.
			for (Iterator it = plainDpp.iterator(); it.hasNext(); max += num.intValue())
				num = (Integer)it.next();

			if (max < 0)
				return "";
			Map limits = (Map)limit.getValue();
			Long limit = (Long)limits.get(CircuitKind.plainKind);
			// The size entry's converter turns the step total into a display size. When the plain
			// kind has no limit, min equals size.
			long size = scalars.getDisplaySizeConverter().fromSteps(max);
			long min = size;
			if (limit != null)
				min = Math.min(limit.longValue(), size);
			// min differs from size only when the limit is below the size. Then the label shows
			// the limit, a separator, the full size and a suffix; otherwise it shows only the size
			// followed by Mbps DPP.
			if (min != size) {
				return (new StringBuffer()).append(CheckItemLabelWidget.toWholeUnits(limit.longValue())).append(Messages.dppLimitSeparator.format(false, new String[0])).append(" ").append(String.valueOf(CheckItemLabelWidget.toWholeUnits(size))).append(Messages.dppLimitSuffix.format(false, new String[0])).toString();
			} else {
				return (new StringBuffer()).append(String.valueOf(CheckItemLabelWidget.toWholeUnits(size))).append(" Mbps DPP").toString();
			}
		} else {
			return "";
		}
	}
}
