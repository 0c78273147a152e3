package wmt.common.framework;

/**
 * How the size of a connection is set: not at all, fixed, or expandable.
 */
public enum SizeCategory {
    NONE, FIXED, EXPANDABLE
}
