package wmt.common.framework;

/**
 * Whether the circuit sizes of the two ends match.
 */
public enum MatchState {
    MATCH, MISMATCH, UNSUPPORTED
}
