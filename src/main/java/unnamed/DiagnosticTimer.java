package unnamed;

/**
 * A timer whose duration is only -1 (running) or 0 (stopped); enabled means not zero.
 */
public final class DiagnosticTimer implements ControlTimerModel
{
	/**
	 * The duration of this state
	 */
	private int duration;

	/**
	 * If present, the owner of this timer.
	 */
	private ReportDelegate owner = null;

	/**
	 * The list of listeners.
	 */
	private final ListenerEventModel timerList = new ListenerEventModel();

	private final ValueChangedEvent updater = new ValueChangedEvent(this);

	/**
	 * Creates a non-operational timer
	 */
	public DiagnosticTimer()
	{
		this(0);
	}

	/**
	 * Configures this timer with the specified duration.
	 *
	 * @param duration the initial duration
	 */
	private DiagnosticTimer(int duration)
	{
		this.duration = duration;
	}

	public final void setEnabled(boolean state)
	{
		setState(state, true);
	}

	/**
	 * true maps to -1 and false to 0; inform decides whether the owner is told.
	 */
	private void setState(boolean state, boolean inform)
	{
		if (state)
		{
			applyDuration(-1, inform);
		}
		else
		{
			applyDuration(0, inform);
		}
	}

	/**
	 * Invoked to change this timer's duration, and optionally inform
	 * our owner of this change.
	 *
	 * @param duration the new duration.
	 * @param inform indicates whether or not our owner should be informed
	 * of this change.
	 */
	private void applyDuration(int duration, boolean inform)
	{
		//Remember the new state.
		if (duration != this.duration)
		{
			this.duration = duration;
			
			//Does the owner need to be informed?
			if (inform && owner != null)
			{
				// The owner is notified before the listeners, and neither is notified when the
				// duration does not change.
				owner.handle(this);
			}
	
			//Notify the listeners of our new state.
			timerList.fire(updater);
		}
	}

	public final boolean isEnabled()
	{
		//If the timer is running, then we're enabled.
		if (duration != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final int getDuration()
	{
		return duration;
	}

	public final void setOwner(ReportDelegate owner)
	{
		this.owner = owner;
	}

	public final String toString()
	{
		return new StringBuffer().append("DiagnosticControlTimer[").append(duration).append("]").toString();
	}

	public static DiagnosticTimer forDuration(int duration)
	{
		// Only -1 and 0 are accepted; any other value throws BadArgumentException.
		switch (duration)
		{
			case -1:
				return new DiagnosticTimer(-1);
			case 0:
				return new DiagnosticTimer(0);
			default:
				throw new InvalidArgumentException(new StringBuffer("Duration '").append(duration).append("' not currently supported").toString());
		}
	}

	/**
	 * Despite its name, this registers a listener instead of setting a state.
	 */
	public final void setState(StateListener listener)
	{
		this.timerList.addListener(listener);
	}

	public final void reset(boolean state)
	{
		// The argument is ignored. The timer is always stopped, listeners are still notified, and
		// the owner is not informed.
		setState(false, false);
	}
}
