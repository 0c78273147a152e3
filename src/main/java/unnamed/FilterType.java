package unnamed;

/**
 * Which IP addresses an address field or column accepts: INCLUDE takes any address, EXCLUDE only
 * a netmask (ones followed by zeros).
 */
public final class FilterType {

    /** Any address (host, network or gateway). */
    public static final FilterType INCLUDE = new FilterType(false);
    /** Only netmasks. */
    public static final FilterType EXCLUDE = new FilterType(true);

    private final boolean netmask;

    private FilterType(boolean netmask) {
        this.netmask = netmask;
    }

    /** @return True if the address is accepted. */
    public boolean accepts(IpAddress address) {
        return !netmask || address.isNetmask();
    }

    /** @return True for the netmask filter. */
    public boolean isNetmask() {
        return netmask;
    }
}
