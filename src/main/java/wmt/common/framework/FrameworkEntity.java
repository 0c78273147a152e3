package wmt.common.framework;

/**
 * An element of a definition tree.
 */
public interface FrameworkEntity {
}
