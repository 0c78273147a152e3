package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.NamedStateHolder;

/**
 * Holds the configured clock source and clock rate and tracks whether they changed.
 */	
public class ClockSourceModel
 extends AbstractSensorService
 implements SensorDescriptor {
	
	/**
	 * Set only when a setter stores a different value; cleared only through setChanged.
	 */
	private boolean changed3 = false;
	private ClockSource clockSource = ClockSource.NONE;
	private int clockRate = 0;
	
	
	/**
	 * Standard constructor
	 * @param owner_ the parent service.
	 */
	public ClockSourceModel(NamedStateHolder owner_) {
		super(owner_);
	}
	
	
	/**
	 * @return the clock source model.
	 */
	public final ClockSource getDefinition() {
		// NONE until a source is set.
		return clockSource;
	}
	
	
	/**
	 * @return clock rate
	 */
	public final int getTimeZone2() {
		// Returns the clock rate, 0 until set.
		return clockRate;
	}
	
	
	/**
	 * @param source_ the new clock source; must not be {@link ClockSource#NONE}.
	 */
	public final void setClockSource(ClockSource source_) {
		Preconditions.requireNonNull(source_);
		// NONE is the initial "unset" value and cannot be chosen explicitly.
		if (source_ == ClockSource.NONE) {
			throw new IllegalArgumentException();
		}

		// Setting the current source again leaves the change flag untouched.
		if (!source_.equals(clockSource)) {
			clockSource = source_;
			changed3 = true;
		}
	}
	
	
	/**
	 * @param rate_ clock rate
	 */
	public final void setClockRate(int rate_) {
		// Any int is accepted, including 0 and negatives; only a different value marks a change.
		if (clockRate != rate_) {
			clockRate = rate_;
			changed3 = true;
		}
	}
	
	
	/**
	 * Refreshes before preparing, so preparation works on current state.
	 */
	protected void doStart() {
		refresh2();
		prepare();
	}



	protected void doStop() {
	}
	
	
	/**
	 * Invoked when the rate changes.
	 * @param rate_ the new rate.
	 */
	protected void onRateChanged(int rate_) {
	}
	

	/**
	 * Invoked when the enabled status change.
	 * @param enabled_ the new status.
	 */
	protected void onEnabledChanged(boolean enabled_) {
	}
	

	/**
	 * @return whether the clock settings changed.
	 */
	protected final boolean isEnabled2() {
		// Reports the change flag, not an enabled state.
		return changed3;
	}
	
	
	/**
	 * @param changed_
	 */
	protected final void setChanged(boolean changed_) {
		changed3 = changed_;
	}
	
	
}
