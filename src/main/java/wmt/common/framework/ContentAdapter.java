package wmt.common.framework;

/**
 * Adapts content for a component factory; handed to the factory at construction.
 */
public interface ContentAdapter {
}
