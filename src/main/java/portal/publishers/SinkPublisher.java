package portal.publishers;

/**
 * Shows the value of a device publisher decoded through a {@link ValueSink}; values set on it are
 * encoded and set on the device publisher.
 */
public final class SinkPublisher extends ValuePublisher {

    /**
     * @param source        The publisher of the raw value.
     * @param sink          Decodes and encodes the value.
     */
    public SinkPublisher(Publisher source, ValueSink sink) {
        super(source, sink);
    }
} //class SinkPublisher
