package unnamed;

import java.util.Timer;

/**
 * Checks after a delay whether the session is locked (see {@link ShutdownTask}); the check keeps
 * repeating with a new starter while it is not.
 */
final class DelayedStarter {
    /** What the starter was made for; handed on to the next starter. */
    final Object context;

    /**
     * @param context what the check is made for
     * @param minutes the delay before the check
     */
    DelayedStarter(Object context, int minutes) {
        this.context = context;
        new Timer(true).schedule(new ShutdownTask(this), minutes * 60000L);
    }
}
