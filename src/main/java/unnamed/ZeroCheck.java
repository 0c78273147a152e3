package unnamed;

/**
 * Check for a zero result.
 */
public final class ZeroCheck {
    /**
     * The result is zero only when the code is exactly 0.
     */
    final int code;

    public ZeroCheck(final int code) {
        this.code = code;
    }

    public final boolean isZero() {
        return this.code == 0;
    }
}
