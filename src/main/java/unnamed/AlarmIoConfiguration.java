package unnamed;

/**
 * One selectable arrangement of the alarm I/O lines: a name and the type of each line, in line
 * order.
 */
public final class AlarmIoConfiguration {
    private final String name;
    private final AlarmIoType[] types;

    public AlarmIoConfiguration(String name, AlarmIoType[] types) {
        Preconditions.requireNonNull(name, types);
        this.name = name;
        this.types = types.clone();
    }

    /** @return the type of line {@code index}, counted from 0 */
    public final AlarmIoType getType(int index) {
        return types[index];
    }

    public final String toString() {
        return name;
    }
}
