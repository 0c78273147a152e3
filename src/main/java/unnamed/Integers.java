package unnamed;

/**
 * Boxes ints through {@link IntegerCache}.
 */
public final class Integers {

    private Integers() {
    }

    public static Integer valueOf(int i) {
        return IntegerCache.valueOf(i);
    }

    public static Integer box(int i) {
        return IntegerCache.valueOf(i);
    }

    public static Integer boxInteger(int i) {
        return IntegerCache.valueOf(i);
    }
}
