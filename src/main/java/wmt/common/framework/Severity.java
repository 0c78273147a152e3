package wmt.common.framework;

/**
 * Severity of an alarm or a message, most severe first.
 */
public enum Severity {
    CRITICAL, MAJOR, MINOR, ERROR, WARNING, NOTICE, INFO, DEBUG
}
