/*
 * Two-way link between a source and a target publisher: operate pushes the source's rate forward,
 * inverse writes a given BitRateType straight into the target without touching the source, and
 * getOperands reports source then target.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;

final class BidirectionalOperation implements TwoWayOperation
{
	private Publisher source;
	private Publisher target;

	BidirectionalOperation(Publisher source, Publisher target)
	{
		this.source = source;
		this.target = target;
	}

	public final void inverse(Object value)
	{
		// Any value that is not a BitRateType fails here with ClassCastException.
		BitRateType bits = (BitRateType)value;
BidirectionalOperation self = this;
		self.target.setValue(bits);
	}

	public final Object operate()
	{
BidirectionalOperation self = this;
		// The source value must be an EncodingEnum; its bit rate is copied to the target and also
		// returned.
		EncodingEnum feature = (EncodingEnum)self.source.getValue();
		BitRateType bits = feature.getRate();
		self.target.setValue(bits);
		return bits;
	}

	public final Operand[] getOperands()
	{
BidirectionalOperation self = this;
		return new Publisher[]{self.source, self.target};
	}

}
