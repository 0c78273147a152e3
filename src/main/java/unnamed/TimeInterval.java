package unnamed;

/**
 * Represents a fixed time step.
 * Provides methods for converting steps to time and time to steps.
 */
public final class TimeInterval implements Stamped {

	private final long step;

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class comparison, so only another TimeInterval with the same step is equal.
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final TimeInterval other = (TimeInterval) obj;
		if (step != other.step) {
			return false;
		}
		return true;
	}
	
	public final int hashCode() {
		return (int) (step ^ (step >>> 32));
	}
	
	/**
	 * Constructs a new step calculator.
	 * 
	 * @param step
	 *            the step, zero is replaced by one
	 */
	public TimeInterval(long step) {
		// a zero step would make the divisions fail
		if (step == 0) {
			step = 1;
		}
		
		this.step = step;
	}
	
	/**
	 * Converts a step count to a time value.
	 * 
	 * @param value
	 *            the step count to convert
	 * @return the time value
	 */
	public final long fromSteps(int value) {

		// Computed in long, so large step counts do not overflow int here.
		return step * value;
	}

	/**
	 * Converts a time value to a step count, truncating the remainder.
	 * 
	 * @param l
	 *            the time value to convert
	 * @return the step count
	 */
	public final int toSteps(long l) {

		// Truncates toward zero; with step 10, a time of 25 gives 2 and -25 gives -2. Results
		// beyond int range wrap.
		return (int) (l / step);
	}
	
	/**
	 * Multiplies the given value by one million and rounds the result up to a
	 * multiple of the step.
	 * 
	 * @param stamp
	 *            the value to convert
	 * @return the aligned value
	 */
	public final long alignUp(int stamp) {

		// The long literal makes the multiply 64-bit; for example, stamp 3 gives 3,000,000.
		final long micro = stamp * 1000000L;

		final long aligned;

		// With step 7, 1,000,000 is not a multiple and rounds up to 1,000,006.
		if ((aligned = micro / step * step) == micro) {
			
			return micro;
		}
		else {

			// round up to the next step
			return (micro / step + 1) * step;
		}
	}

	/** The bandwidth of a number of ports: {@link #fromSteps}. */
	public final long portsToBandwidth(int ports) {
		return fromSteps(ports);
	}

	public final long getStamp() {
		// The stamp equals the step, which is never zero.
		return 1 * step;
	}


}
