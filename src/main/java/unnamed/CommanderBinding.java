/*
 * Two-way binding between a table's timestamp payload and a wrapped date: operate decodes the
 * stored bytes, and inverse encodes a new value back into the same payload.
 */
package unnamed;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.WrappedValue;
import wmt.common.framework.ZonedDate;

final class CommanderBinding
implements TwoWayOperation
{
	CommanderBinding(ColumnTable operand)
	{
		_operand = operand;
	}

	public Operand[] getOperands() {
		return new Operand[]{_operand};
	}

	private WrappedValue load()
	{
		byte[] data = BinaryPayloadTable.readPayload(Key.timestamp, _operand);
		
		// Any decoding failure becomes a wrapped null instead of an exception, so callers see an
		// unreadable payload as having no date.
		try
		{
			return WrappedValue.create(CommandSender.decodeTime(data));
		}
		catch(Exception e)
		{
			return WrappedValue.create(null);
		}
	}

	public void inverse(Object newState) {
		WrappedValue val = (WrappedValue)newState;
		// A wrapped null is stored as an empty byte array; any other value must be a ZonedDate, or
		// the cast throws.
		if(val._x == null)
			BinaryPayloadTable.writePayload(Key.timestamp, new byte[0], _operand);
		else
			BinaryPayloadTable.writePayload(Key.timestamp, CommandSender.encodeTime((ZonedDate)val._x), _operand);
	}

	public Object operate()
	{
		return load();
	}
	
	private ColumnTable _operand;
}
