package wmt.common.framework;

/**
 * Which states a state filter accepts.
 */
public enum StateMatch {
    ANY
}
