/*
 * Unchecked Error carrying a cause; the one-argument form uses the cause's toString as the
 * message, or null for a null cause.
 */
package unnamed;

public final class WrappedError extends Error {
    public WrappedError(final String s, final Throwable t) {
        super(s, t);
    }

    public WrappedError(final Throwable t) {
        super((t == null) ? null : t.toString(), t);
    }
}
