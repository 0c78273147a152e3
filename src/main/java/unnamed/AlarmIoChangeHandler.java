package unnamed;

import portal.publishers.Cell;
import wmt.common.framework.AlarmSeverity;

/**
 * The on flag of the alarm I/O lines of the second table: on while the line's severity is set;
 * switching it off clears the severity, except while the model itself is writing the rows.
 */
final class AlarmIoChangeHandler {
	private final AlarmIoModel model;

	AlarmIoChangeHandler(AlarmIoModel model) {
		this.model = model;
	}

	public final Object getValue(Cell cell) {
		return IncrementOperation.toBoolean(SettingsRecordSource.isOn((AlarmSeverity) cell.getValue(AlarmIoModel.alarmIoSubtype)));
	}

	public final boolean setValue(Cell cell, Object value) {
		if (model.updating || ((Boolean) value).booleanValue()) {
			return false;
		}
		return cell.setValue(AlarmIoModel.alarmIoSubtype, AlarmSeverity.CLEARED);
	}
}
