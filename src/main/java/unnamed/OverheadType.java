package unnamed;

public final class OverheadType extends EncodedEnumeration  {

    private final int capacity;

    static {
        allTypes = new EnumRegistry(AttributeKeys.OVERHEAD_TYPE.resolve(false, new String[0]), OverheadType.class,
                new OverheadTypeFactory());
        none = new OverheadType(AttributeKeys.NO_OVERHEAD.resolve(false, new String[0]), 0, 0);
        rsoh = new OverheadType("RSOH (192Kpbs)", 1, 1);
        msoh = new OverheadType("MSOH (512Kpbs)", 2, 6);
    }

    /**
     * The no link OH type.
     */
    public static final OverheadType none;

    /**
     * The registry of all managed enumerations.
     */
    public static final EnumRegistry allTypes;

    /**
     * The RSOH (Regeneration section overhead).
     */
    public static final OverheadType rsoh;

    /**
     * The MSOH (Multiplexer Section overhead).
     */
    public static final OverheadType msoh;

    /**
     * Capacity is a plain number kept per type: none 0, rsoh 1, msoh 6.
     */
    OverheadType(final String n, final int code, final int capacity) {
        super(n, code);
        this.capacity = capacity;
        assert n != null;
        assert code >= 0;
    }

    /**
     * @return the capacity of this overhead type.
     */
    public int getCapacity() {
        return this.capacity;
    }
}
