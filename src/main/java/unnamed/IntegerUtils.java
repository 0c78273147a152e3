package unnamed;

/**
 * Boxes ints through {@link IntegerCache}.
 */
public final class IntegerUtils {

    private IntegerUtils() {
    }

    public static Integer boxInteger(int i) {
        return IntegerCache.valueOf(i);
    }
}
