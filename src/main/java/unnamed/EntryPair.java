/*
 * An immutable pair of a Scope and a Slot, each set once in the constructor and returned by
 * getters.
 */
package unnamed;

public final class EntryPair {
    private final Scope sensor;
    private final Slot info;

    public EntryPair(final Scope sensor, final Slot info)
    {
        this.sensor = sensor;
        this.info = info;
    }

    public final Slot getInfo()
    { return info; }

    public final Scope getSensor()
    { return sensor; }
}
