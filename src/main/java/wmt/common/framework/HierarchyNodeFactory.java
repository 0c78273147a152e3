package wmt.common.framework;

/**
 * Builds the hierarchy nodes of a component factory; handed to the factory at construction.
 */
public interface HierarchyNodeFactory {
}
