/*
 * Handles NamedItem objects one per process call and reports readiness through isReady.
 */
package wmt.common.framework;

public interface Processor {
    void process(NamedItem item);

    boolean isReady();
}
