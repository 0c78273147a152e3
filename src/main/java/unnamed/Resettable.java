package unnamed;

/**
 * Something whose values can be put back to their defaults.
 */
public interface Resettable {

    /**
     * Puts the values back to their defaults.
     *
     * @param update        Whether the change should be sent on at once.
     */
    void reset(boolean update);
}
