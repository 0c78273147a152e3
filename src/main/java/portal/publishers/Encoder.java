package portal.publishers;

/**
 * Converts a value one way only, e.g. a raw device value to the value shown.
 */
public interface Encoder {

    /** @return The converted value. */
    Object encode(Object value);
}
