package wmt.common.framework;

/**
 * The set of alarms that applies to a context: none (no module fitted), the system set or the
 * generic set.
 */
public final class AlarmSet {
    public static final AlarmSet ABSENT = new AlarmSet("ABSENT");
    public static final AlarmSet SYSTEM = new AlarmSet("SYSTEM");
    public static final AlarmSet GENERIC = new AlarmSet("GENERIC");

    private final String name;

    private AlarmSet(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }
}
