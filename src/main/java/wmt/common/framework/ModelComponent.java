package wmt.common.framework;

/**
 * A component built by a component factory.
 */
public interface ModelComponent {
}
