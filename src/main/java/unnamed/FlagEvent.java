/*
 * Event carrying one boolean flag; equality and hashing use both the source and the flag.
 */
package unnamed;

import java.util.EventObject;

public class FlagEvent extends EventObject {

	private final boolean flag;

	public FlagEvent(Object source, boolean flag) {
		super(source);
		this.flag = flag;
	}

	/**
	 * Retrieve the value of the flag.
	 * @return the flag value
	 */
	public boolean getFlag() {
		return this.flag;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final FlagEvent apmEvent = (FlagEvent) o;

		if (flag != apmEvent.flag) {
			return false;
		}
		// Sources are compared with equals, and two null sources count as equal.
		if (getSource() != null ? !getSource().equals(apmEvent.getSource()) : apmEvent.getSource() != null) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		int result;
		result = (getSource() != null ? getSource().hashCode() : 0);
		// With a source hash of 5 and the flag true, the result is 29*5+1 = 146.
		result = 29 * result + (flag ? 1 : 0);
		return result;
	}

	public FlagEvent merge(FlagEvent other) {
		// Keeps this event's source and ORs the flags, so merging true into false gives true.
		return new FlagEvent(getSource(), this.flag | other.flag);
	}
}
