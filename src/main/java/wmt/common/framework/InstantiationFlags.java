package wmt.common.framework;

/**
 * Options for building views; handed to a view factory at construction.
 */
public interface InstantiationFlags {
}
