package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.DataTypes;
import syviza.definition.ProtocolAttributes;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventOID;

/**
 * Maps the alarm of each alarm I/O line in use to the name and severity set for the line.
 */
final class EventInfoMapper implements ExpressionFunction {
	private final ColumnTable input;
	private final ColumnTable operands;

	EventInfoMapper(ColumnTable input, ColumnTable operands) {
		this.input = input;
		this.operands = operands;
	}

	public final Object evaluate(Publisher[] publishers) {
		Map result = new HashMap();
		for (int i = 0; i < input.getRowCount() && i < operands.getRowCount(); i++) {
			Object event = input.getValue(i, ProtocolAttributes.EVENT_OID);
			if (!(event instanceof ByteKey) || operands.getValue(i, AlarmIoModel.alarmIoType) == AlarmIoType.UNUSED) {
				continue;
			}
			wmt.common.framework.AlarmDescriptor alarm =
					ObjectDefinitions.getInstance().getAlarm(new EventOID(((ByteKey) event).getBytes()));
			// A line whose event the device does not define keeps the alarm's own name and severity.
			if (alarm != null) {
				result.put(alarm, new AlarmDescriptor((String) operands.getValue(i, DataTypes.TEXT),
						(AlarmSeverity) operands.getValue(i, AlarmIoModel.alarmIoSubtype)));
			}
		}
		return result;
	}
}
