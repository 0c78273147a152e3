package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes each distinct message at most once per class loader.
 */
public final class OneTimeLogger
{
    private static Set loggedMessages;
    private static boolean assertionsEnabled;

    /** Prints each message to standard error once, and only while assertions are enabled. */
    public static void logOnce(final String message) {
        // Messages are recorded even when assertions are off, so they stay suppressed if nothing
        // was printed.
        if (!loggedMessages.contains(message)) {
            loggedMessages.add(message);
            if (assertionsEnabled) {
                System.err.println(message);
            }
        }
    }

    static
    {
        // Captured once when the class loads; later changes to assertion status have no effect.
        assertionsEnabled = OneTimeLogger.class.desiredAssertionStatus();
        loggedMessages = new HashSet();
    }
}
