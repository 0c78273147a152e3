package unnamed;

import wmt.common.framework.AlarmSeverity;

/**
 * A message shown in a table cell, with the severity that picks its icon.
 */
public final class SeverityMessage {

	private final String description;
	private final AlarmSeverity severity;

	public SeverityMessage(String description, AlarmSeverity severity) {
		this.description = description;
		this.severity = severity;
	}

	/**
	 * Returns the text of the message.
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * Returns the severity of the message.
	 */
	public final AlarmSeverity getSeverity() {
		return this.severity;
	}

	public final String toString() {
		return this.description;
	}
}
