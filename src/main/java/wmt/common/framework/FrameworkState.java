package wmt.common.framework;

/**
 * State of a configuration before anything was read or set.
 */
public enum FrameworkState {
    INITIAL
}
