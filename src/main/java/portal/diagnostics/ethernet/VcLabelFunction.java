/*
 * Turns an IntValue into a label by prefixing its value at index 0 with VC, so 5 becomes VC5.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Transform;

import unnamed.IntValue;

final class VcLabelFunction
	implements Transform
{
	VcLabelFunction(PortPublishers owner)
	{
	}

	public Object convert(Object vc)
	{
		int vcIndex = ((IntValue)vc).getValue(0);
		return (new StringBuffer()).append("VC").append(vcIndex).toString();
	}
}
