package unnamed;

public final class LinkAggregationMode extends EncodedEnumeration {

    public static final LinkAggregationMode notAvailable =
        new LinkAggregationMode(0, "NOT_AVAILABLE", false, false);

    private final boolean masterCapable;

    private final boolean slaveCapable;

    static {
        // the other modes are created without being kept in a field
    	new LinkAggregationMode(1, AttributeKeys.FULL_LINK_AGGREGATION.resolve(false, new String[0]), true, true);
    	new LinkAggregationMode(2, "SLAVE_ONLY", false, true);
    	new LinkAggregationMode(3, "MASTER_ONLY", true, false);
    }
    
    /**
     * Built after the static block, so it exists only once all four modes have been constructed.
     */
    public static final EnumRegistry linkAggregationCapability =
        new EnumRegistry("layerOneLinkAggregationModeCapability",
            LinkAggregationMode.class, new EntryFactory());

    /**
     * <p>
     * This will create a new LinkAggregationMode instance with the given name.
     * </p>
     * 
     * @param code
     *            the code of this link aggregation mode.
     * @param name
     *            the name for this link aggregation mode.
     * @param isMasterCapable
     *            whether an aggregated master port is supported.
     * @param isSlaveCapable
     *            whether an aggregated slave port is supported.
     */
    public LinkAggregationMode(final int code, final String name, 
    		final boolean isMasterCapable, final boolean isSlaveCapable) {
        super(name, code);
        this.masterCapable = isMasterCapable;
        this.slaveCapable = isSlaveCapable;
    }



    /**
     * A mode that is not aggregated is never supported.
     */
    public boolean isSupported(final Status mode) {
    	boolean rv;
        if (mode.isAggregated()) {
            if (mode.isSlave()) {
                rv = slaveCapable;
            } else {
                rv = masterCapable;
            }
        } else {
            rv = false;
        }
        return rv;
    }
}
