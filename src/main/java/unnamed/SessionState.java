package unnamed;

/**
 * The state of the current session: the index of its active step and the number of steps.
 */
public interface SessionState {

    int getIndex();

    int getCount();
}
