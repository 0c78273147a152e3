package unnamed;

import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import portal.publishers.BoundTable;
import portal.publishers.ColumnTable;
import portal.publishers.Converter;
import syviza.definition.DataTypes;
import syviza.definition.ObjectDefs;
import syviza.definition.ProtocolAttributes;
import wmt.common.framework.AlarmSeverity;

/**
 * The settings record of each alarm I/O line: the event it raises, its name and its severity,
 * with a flag telling whether its alarm is on.
 */
public final class SettingsRecordSource {
	/** Whether the alarm of a line is on (read from its severity). */
	public static final Attribute flagFirst = new BasicAttribute(false);
	/** The same flag for the lines of the second table, kept by {@link AlarmIoChangeHandler}. */
	public static final Attribute flagSecond = new BasicAttribute(false);

	private SettingsRecordSource() {
	}

	public static ColumnTable create(Scope scope) {
		BoundTable records = new BoundTable(scope.getParameters(
				ProtocolAttributes.EVENT_OID, DataTypes.TEXT, ObjectDefs.ALARM_IO_SEVERITY));
		records.addColumn(flagFirst, ObjectDefs.ALARM_IO_SEVERITY, new Converter() {
			public Object convert(Object value) {
				return IncrementOperation.toBoolean(isOn((AlarmSeverity) AlarmSeverity.converter.convert(value)));
			}

			public Object inverse(Object value) {
				// The flag is read from the severity; it has no severity of its own to write.
				return null;
			}
		});
		return records;
	}

	/** A severity from critical to informational is on; cleared, unknown and unset are off. */
	static boolean isOn(AlarmSeverity severity) {
		return severity != null && severity.getLevel() >= 1 && severity.getLevel() <= 5;
	}
}
