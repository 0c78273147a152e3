package wmt.common.framework;

/**
 * The part of a view path that a view factory is built for.
 */
public interface PathSegment {
}
