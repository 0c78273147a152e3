package unnamed;

/**
 * <p>
 * RangeToolTip associates an extra tool tip label with an interval.
 * </p>
 */

public final class RangeToolTip implements Range {
    private final BoundedDecimalValue _range;
    private final String _extraToolTip;

    /**
     * Constructor
     *
     * @param range
     *            an instance of BoundedDecimalValue
     * @param extraToolTip
     *            a string with a tool tip label
     */
    public RangeToolTip(final BoundedDecimalValue range, final String extraToolTip) {

        // A null range is rejected, so _range is never null after construction.
        if (range == null) {
            throw new NullPointerException();
        }

        _range = range;
        // The tool tip may be null and takes no part in equals.
        _extraToolTip = extraToolTip;
    }

    /**
     * Returns the extra tool tip string associated with the interval
     *
     * @return a string
     */
    public final String getExtraToolTip() {
        return _extraToolTip;
    }



    /**
     * Returns the interval an instance of this class represents
     *
     * @return an instance of BoundedDecimalValue
     */
    public final BoundedDecimalValue getRange() {
        return _range;
    }



    /**
     * Object equals method for RangeToolTip
     *
     * @param other The object to compare this to
     * @return true if the ranges are equal and false if not.
     */
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RangeToolTip))
            return false;

        RangeToolTip cObj = (RangeToolTip)other; // Cannot NullPointer if this is a valid instance of RangeToolTip



        // Only the range is compared; two instances with different tool tips are equal.
        // hashCode is defined to match.
        if (this._range != null ? !this._range.equals(cObj._range) : cObj._range != null)
            return false;

        return true;
    }

    /**
     * Object hashCode method for RangeToolTip, consistent with equals
     *
     * @return a hash code derived from the range
     */
    public final int hashCode() {
        return _range != null ? _range.hashCode() : 0;
    }
}
