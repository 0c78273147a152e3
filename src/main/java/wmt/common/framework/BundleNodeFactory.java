package wmt.common.framework;

/**
 * Builds the bundle nodes of a component factory; handed to the factory at construction.
 */
public interface BundleNodeFactory {
}
