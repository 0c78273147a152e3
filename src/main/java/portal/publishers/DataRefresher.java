package portal.publishers;

/**
 * Computes its data again when asked (e.g. when a dependency changed).
 */
interface DataRefresher {

    /** Computes the data again. */
    void refresh();
}
