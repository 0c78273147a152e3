package wmt.common.framework;

/**
 * Builds the array components of a component factory; handed to the factory at construction.
 */
public interface ArrayFactory {
}
