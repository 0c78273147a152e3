package wmt.common.framework;

/**
 * A factory target that supplies content; wrapped by a ContentComponent.
 */
public interface ContentProvider {
}
