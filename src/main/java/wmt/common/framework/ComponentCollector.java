package wmt.common.framework;

/**
 * Gathers the physical components of a terminal's slots.
 */
public interface ComponentCollector {
}
