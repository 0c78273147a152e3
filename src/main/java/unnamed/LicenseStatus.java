/*
 * Enumeration of three license states, active, inactive and pending, with indexes 0, 1 and 2.
 * Display names are resolved from message keys once, when the class loads, and fromIndex maps an
 * index back to the shared instance.
 */
package unnamed;

/** 
 * License status values.
 * 
 */
public final class LicenseStatus extends EncodedEnumeration
	{
	
    private static final int ACTIVE_INT = 0;
    private static final int INACTIVE_INT = 1;
    private static final int PENDING_INT = 2;

    private String displayName;
    
    /**
     * These instances are created before DEFAULT_FORMAT and REGISTRY, following the textual order
     * of static initialisation.
     */
    private static LicenseStatus ACTIVE = new LicenseStatus(MessageKeys.STATUS_ACTIVE.resolve(false, new String[]{}), ACTIVE_INT);
    private static LicenseStatus INACTIVE =
        new LicenseStatus(MessageKeys.STATUS_INACTIVE.resolve(false, new String[]{}), INACTIVE_INT);
    private static LicenseStatus PENDING =
        new LicenseStatus(MessageKeys.STATUS_PENDING.resolve(false, new String[]{}), PENDING_INT);

    /** The instance the licence objects are read at (instance 0, as LicenseStatusSensorModel reads them). */
    public static final IntValue DEFAULT_FORMAT = new IntValue(0);

    // Registry that creates the values by name and index
    public static final EnumRegistry REGISTRY = new EnumRegistry("LicenseStatus",
        LicenseStatus.class, new StringIntFactory());

    LicenseStatus(String argDisplayName, int argInt)
        {
        super(argDisplayName, argInt);
        // Checked after the superclass constructor has run, and only with assertions on.
        assert (argDisplayName != null);
        displayName = argDisplayName;
        }

    public final String getName5()
        {
        return displayName;
        }

    public static LicenseStatus fromIndex(final int idx)
        {
        switch (idx)
            {
            case ACTIVE_INT:
                return ACTIVE;
            case INACTIVE_INT:
                return INACTIVE;
            case PENDING_INT:
                return PENDING;
            // Any index other than 0, 1 or 2, for example 3 or -1, throws
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException();
            }
        }
    }
