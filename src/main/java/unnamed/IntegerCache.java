package unnamed;

/**
 * Boxes ints, sharing one Integer per value from -128 to 127.
 */
public final class IntegerCache {

    /** The shared Integers of -128 to 127; value i is at index i + 128. */
    static final Integer[] cache = new Integer[256];

    static {
        for (int i = 0; i < cache.length; i++) {
            cache[i] = Integer.valueOf(i - 128);
        }
    }

    private IntegerCache() {
    }

    /** @return The boxed value; shared for -128 to 127. */
    public static Integer valueOf(int i) {
        return i >= -128 && i <= 127 ? cache[i + 128] : new Integer(i);
    }

    /** Same as {@link #valueOf}. */
    public static Integer boxInteger(int i) {
        return valueOf(i);
    }
}
