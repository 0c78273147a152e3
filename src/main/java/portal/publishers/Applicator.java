package portal.publishers;

/**
 * Applies a value that was entered to the publishers it concerns.
 */
public interface Applicator {

    /**
     * Applies a new value.
     *
     * @param newValue      The value entered.
     * @param params        The publishers the value is applied to.
     */
    void apply(Object newValue, Publisher[] params);
}
