package unnamed;

/**
 * Holds the session whose lock it watches, and the state that the lock's progress gives it.
 */
public interface SessionHolder {

    /** Returns the held session, or null. */
    Stateful getSession();

    /** Sets the state (0 idle, 6 waiting for the lock to finish). */
    void setState(int state);
}
