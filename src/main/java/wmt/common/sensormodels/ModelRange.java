/*
 * Holds a low and a high Version bound, each replaced through a setter that first passes the value
 * to Preconditions.requireNonNull; equals and hashCode both use both bounds.
 */
package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.Version;

public final class ModelRange {

	/**
	 * Starting both bounds at Version.UNKNOWN instead of null lets equals and hashCode call
	 * methods on them without null checks.
	 */
	private Version high = Version.UNKNOWN;
	private Version low = Version.UNKNOWN;

	public final void setLow(Version s) {
		Preconditions.requireNonNull(s);
		low = s;
	}

	public final void setHigh(Version s) {
		Preconditions.requireNonNull(s);
		high = s;
	}

	public final Version getLow() {
		return low;
	}

	public final Version getHigh() {
		return high;
	}

	@Override
	public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            ModelRange x = (ModelRange) o;
            if (!low.equals(x.low)) {
                return false;
            } else if (!high.equals(x.high)) {
                return false;
            }
        }

        return true;
	}

	@Override
	public final int hashCode() {
		int result = high.hashCode();
		return 29 * result + low.hashCode();
	}

}
