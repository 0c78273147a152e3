package unnamed;

import portal.publishers.Converter;

/**
 * Reads an alarm I/O configuration offered by the device (the encoded type of each line) as an
 * {@link AlarmIoConfiguration} named by its summary.
 */
final class AlarmIoConfigurationConverter implements Converter {
	private final StatusSummaryConverter summaries = new StatusSummaryConverter();

	public final Object convert(Object value) {
		StatusSummary summary = (StatusSummary) summaries.wrap(value);
		AlarmIoType[] types = new AlarmIoType[20];
		for (int i = 0; i < types.length; i++) {
			types[i] = summary.stateAt(i);
		}
		return new AlarmIoConfiguration(summary.toString(), types);
	}

	public final Object inverse(Object value) {
		// The configurations are offered by the device and are not written back.
		return null;
	}
}
