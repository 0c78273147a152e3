package portal.publishers;

/**
 * Holds values written but not yet sent on, and sends them on when flushed.
 */
interface FlushTarget {

    /** Sends the held values on. */
    void flush();
}
