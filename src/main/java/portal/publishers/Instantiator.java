package portal.publishers;

/**
 * Makes an object from a value, for example by calling a constructor that takes it.
 */
public interface Instantiator {

    /**
     * @return The object made from the value.
     * @throws Exception if making the object fails.
     */
    Object convert(Object value) throws Exception;
}
