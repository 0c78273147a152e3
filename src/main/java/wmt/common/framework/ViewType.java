package wmt.common.framework;

/**
 * The kind of view a view factory builds; handed on to the built table models.
 */
public interface ViewType {
}
