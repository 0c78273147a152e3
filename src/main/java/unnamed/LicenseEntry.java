package unnamed;

/**
 * One tributary of a bundle: its direction and number, and once it is used, the bundle that uses
 * it. Two entries are equal when direction and number are, whatever their use.
 */
public final class LicenseEntry
{
    private final SortDirection direction;
    private final int number;
    private boolean used;
    private Integer bundleId;

    public LicenseEntry(SortDirection direction, int number)
    {
        this(direction, number, false);
    }

    public LicenseEntry(SortDirection direction, int number, boolean used)
    {
        this.direction = direction;
        this.number = number;
        this.used = used;
    }

    /** A tributary used by the given bundle. */
    public LicenseEntry(SortDirection direction, int number, Integer bundleId)
    {
        this(direction, number, true);
        this.bundleId = bundleId;
    }

    public SortDirection getDirection()
    {
        return direction;
    }

    public int getNumber()
    {
        return number;
    }

    /** True once a bundle uses this tributary. */
    public boolean isValueSet()
    {
        return used;
    }

    public void setUsed(boolean used)
    {
        this.used = used;
    }

    public Integer getBundleId()
    {
        return bundleId;
    }

    public void setBundleId(Integer bundleId)
    {
        this.bundleId = bundleId;
    }

    /**
     * @param withBundle    Whether to add the using bundle, if any.
     * @param prefix        The text put before the direction code and number.
     */
    public String getDisplayName(boolean withBundle, String prefix)
    {
        StringBuffer name = new StringBuffer(prefix).append(' ')
            .append(direction == null ? "" : direction.getCode()).append(number);
        if (withBundle && used && bundleId != null) {
            name.append(" (").append(bundleId).append(')');
        }
        return name.toString();
    }

    public boolean equals(Object other)
    {
        return other instanceof LicenseEntry && ((LicenseEntry) other).direction == direction
            && ((LicenseEntry) other).number == number;
    }

    public int hashCode()
    {
        return (direction == null ? 0 : direction.hashCode()) * 31 + number;
    }

    public String toString()
    {
        return getDisplayName(true, "");
    }
}
