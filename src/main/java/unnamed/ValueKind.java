/*
 * Enumeration of five value kinds with codes 0 to 4, each carrying a flag that marks it as
 * advanced.
 */
package unnamed;

public final class ValueKind extends EncodedEnumeration
{

    protected ValueKind(String s, int i, boolean flag)
    {
        super(s, i);
        advanced = flag;
    }

    public final boolean isAdvanced()
    {
        return advanced;
    }

    /**
     * NONE has a literal name; the other four take localized names from Messages.
     */
    public static final ValueKind NONE = new ValueKind("None", 0, false);
    public static final ValueKind SIMPLE;
    public static final ValueKind ADVANCED;
    public static final ValueKind EXPERT;
    public static final ValueKind MAXIMUM;
    public static final EnumRegistry TYPE;
    private final boolean advanced;

    static 
    {
        SIMPLE = new ValueKind(Messages.simpleKind.format(false, new String[0]), 1, false);
        // ADVANCED, EXPERT and MAXIMUM are advanced; NONE and SIMPLE are not.
        ADVANCED = new ValueKind(Messages.advancedKind.format(false, new String[0]), 2, true);
        EXPERT = new ValueKind(Messages.expertKind.format(false, new String[0]), 3, true);
        MAXIMUM = new ValueKind(Messages.maximumKind.format(false, new String[0]), 4, true);
        // The registry is created after all five constants exist.
        TYPE = new EnumRegistry(Messages.valueKindType.format(false, new String[0]), ValueKind.class, new StringValueFactory());
    }
}
