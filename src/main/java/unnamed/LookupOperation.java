/*
 * Translates a publisher's Decimal code into an EncodedEnumeration from the EnumRegistry and,
 * through inverse, writes an enumeration's encoding back. A code the registry does not know is
 * reported on the publisher and replaced by the fallback.
 */
package unnamed;

import portal.publishers.ErrorReportingPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class LookupOperation implements TwoWayOperation
{
	private Publisher operand;
	private EnumRegistry source;
	private EncodedEnumeration fallback;

	LookupOperation(Scope scope, Publisher op, EnumRegistry src, EncodedEnumeration fb)
	{
		operand = op;
		source = src;
		fallback = fb;
	}
	public final Operand[] getOperands()
	{
		return new Operand[]{operand};
	}
	private EncodedEnumeration lookupValue()
	{
		LookupOperation lCapture = this;
		try
		{
			return lCapture.source.lookupByCode(((Decimal)(lCapture.operand.getValue())).intValue());
		}
		catch (UnknownMibEncodingException x)
		{
			//Report the unknown value and fall back to the default.
			((ErrorReportingPublisher)(lCapture.operand)).setError((new StringBuffer()).append(AttributeKeys.UNKNOWN_ENCODING.getText(false, new String[0])).append(" ").append(fallback).toString());
			// Overwriting the operand with the fallback's encoding keeps the publisher consistent
			// with the value returned; the cast above requires the operand to be an
			// ErrorReportingPublisher.
			lCapture.operand.setValue(new Decimal(fallback.getEncoding()));
			return lCapture.fallback;
		}
	}
	public final void inverse(Object obj)
	{
		EncodedEnumeration o = (EncodedEnumeration)obj;

		LookupOperation lCapture = this;
		lCapture.operand.setValue(new Decimal(o.getEncoding()));
	}
	public final Object operate()
	{
		return this.lookupValue();
	}
}
