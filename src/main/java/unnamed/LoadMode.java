/*
 * Eight load modes coded 0 to 7. The first three take localized labels and the rest take fixed
 * strings. The private constructor means these are the only instances.
 */
package unnamed;

public final class LoadMode extends EncodedEnumeration
{
    public static final LoadMode LOAD_ONLY;
    public static final LoadMode LOAD_AND_ACTIVATE_MODE;
    public static final LoadMode ACTIVATE_ONLY;
    public static final LoadMode LOAD_AND_ACTIVATE_LOCAL;
    public static final LoadMode ROLLBACK;
    public static final LoadMode FORCE_LOAD;
    public static final LoadMode FORCE_ACTIVATE;
    public static final LoadMode LOAD_IDLE;

    private LoadMode(final String s, final int n) {
        super(s, n);
    }

    /**
     * Codes 1 and 3 only. ACTIVATE_ONLY and FORCE_ACTIVATE return false.
     */
    public final boolean isActivating() {
        return this == LoadMode.LOAD_AND_ACTIVATE_MODE || this == LoadMode.LOAD_AND_ACTIVATE_LOCAL;
    }

    static {
        LOAD_ONLY = new LoadMode(AttributeKeys.loadOnly.format(false, new String[0]), 0);
        LOAD_AND_ACTIVATE_MODE = new LoadMode(AttributeKeys.loadAndActivateMode.format(false, new String[0]), 1);
        ACTIVATE_ONLY = new LoadMode(AttributeKeys.activateOnly.format(false, new String[0]), 2);
        // The label is the fixed "LOAD_AND_ACTIVATE", unlike the localized label of code 1.
        LOAD_AND_ACTIVATE_LOCAL = new LoadMode("LOAD_AND_ACTIVATE", 3);
        ROLLBACK = new LoadMode("ROLLBACK", 4);
        FORCE_LOAD = new LoadMode("FORCE_LOAD", 5);
        FORCE_ACTIVATE = new LoadMode("FORCE_ACTIVATE", 6);
        LOAD_IDLE = new LoadMode("LOAD_IDLE", 7);
    }
}
