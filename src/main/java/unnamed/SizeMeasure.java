package unnamed;

/**
 * A named size of a component that a layout can measure (current, preferred, minimum, maximum).
 */
abstract class SizeMeasure extends ComponentSize {

    private final String name;
    private final int ordinal;

    SizeMeasure(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /** Returns the number of this kind of size. */
    public final int ordinal() {
        return ordinal;
    }

    public final String toString() {
        return name;
    }
}
