/*
 * Two fixed states, AUTOMATIC with duration -1 and DISABLED with duration 0, each carrying a
 * translated label. The constructor is private, so forDuration maps a duration back to one of
 * these shared constants, and identity comparison between states works.
 */
package unnamed;

public final class DiagnosticControlState
{
	public static final DiagnosticControlState AUTOMATIC = new DiagnosticControlState(AttributeKeys.AUTOMATIC_LABEL.text(false, new String[0]), -1);
	public static final DiagnosticControlState DISABLED = new DiagnosticControlState(AttributeKeys.DISABLED_LABEL.text(false, new String[0]), 0);
	private final String label;
	private final int duration;

	private DiagnosticControlState(String label, int duration)
	{
		assert label != null;
		this.label = label;
		this.duration = duration;
	}

	public final String getLabel()
	{
		return label;
	}

	public final int getDuration()
	{
		return duration;
	}

	@Override
	public final String toString()
	{
		String label = this.label;
		return new StringBuffer().append("DiagnosticControlState[").append(label).append("]").toString();
	}

	public static DiagnosticControlState forDuration(int duration)
	{
		DiagnosticControlState result = null;
		switch (duration)
		{
		case -1:
			result = AUTOMATIC;
			break;
		case 0:
			result = DISABLED;
			break;
		default:
			// Any other duration, for example 30, is rejected with InvalidArgumentException.
			throw new InvalidArgumentException("Duration '" + duration + "' not supported");
		}
		return result;
	}

}
