package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.AttributeIds;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

/**
 * The device table of binary payloads: one octet-string field per {@link Key}, read and written
 * in the first row.
 */
public final class BinaryPayloadTable
{
	private BinaryPayloadTable()
	{
	}

	/** Returns the table that holds the payload fields of the scope. */
	public static ColumnTable selectPortFields(Scope scope)
	{
		return scope.getParameters(AttributeIds.PAYLOAD, ObjectIds.TIMESTAMP_FIELD);
	}

	/** Returns a publisher of the date stored under {@link Key#PAYLOAD}, wrapped; empty when none. */
	public static Publisher createPortPublisher(Scope scope)
	{
		return new OperationExpression(new CommanderBinding(selectPortFields(scope)));
	}

	/** Returns the bytes stored under the key; an empty array when the table holds no row. */
	public static byte[] readPayload(Key key, ColumnTable table)
	{
		if (table.getRowCount() == 0)
			return new byte[0];
		Object value = table.getValue(0, fieldOf(key));
		return value == null ? new byte[0] : ((ByteKey)value).getBytes();
	}

	/** Writes the bytes under the key. */
	public static void writePayload(Key key, byte[] bytes, ColumnTable table)
	{
		table.setValue(0, fieldOf(key), new ByteKey(bytes));
	}

	private static ObjectDef fieldOf(Key key)
	{
		return key == Key.timestamp ? ObjectIds.TIMESTAMP_FIELD : AttributeIds.PAYLOAD;
	}
}
