package unnamed;

/**
 * Enumerates the states a capture buffer can be in.
 */
public final class ActivityState extends NamedCode {

    /** The capture state for an active buffer. */
    public static final ActivityState ACTIVE = new ActivityState("ACTIVE", 0x00000);

    /** The capture state for an inactive buffer. */
    public static final ActivityState INACTIVE = new ActivityState("INACTIVE", 0x10000);

    /**
     * Creates a new activity state value.
     *
     * @param name the name of the state.
     * @param cid  the code of the state.
     */
    private ActivityState(final String name, final int cid) {
        super(name, cid);
    }

    /**
     * Converts a bit vector of parameter masks into an activity state value.
     *
     * @param flags the parameter masks from an event OID.
     * @return the state, or null if it wasn't found.
     */
    public static ActivityState fromFlags(final int flags) {
        // Only bits 16 to 19 of the flags decide the state. Example: 0x10005 gives INACTIVE and
        // 0x00005 gives ACTIVE.
        int keyCode = 0xF0000 & flags;

        // Match the masked value against each state.
        if (keyCode == ACTIVE.getCode()) {
            return ACTIVE;
        } else if (keyCode == INACTIVE.getCode()) {
            return INACTIVE;
        }
        // Other values in those four bits, such as 0x20000, give null, so callers must handle it.
        return null;
    }
}
