package unnamed;

/**
 * Receives a single value.
 */
public interface ValueSink2 {

    void accept(Object value);
}
