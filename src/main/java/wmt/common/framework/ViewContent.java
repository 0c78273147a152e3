package wmt.common.framework;

/**
 * The content a view factory builds for a component id.
 */
public interface ViewContent {
}
