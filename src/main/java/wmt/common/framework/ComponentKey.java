package wmt.common.framework;

/**
 * Identifies a component built by a component factory.
 */
public interface ComponentKey {
    String getName();
}
