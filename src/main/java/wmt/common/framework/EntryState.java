package wmt.common.framework;

/**
 * State of a port table entry: in use, or held back for later use.
 */
public enum EntryState {
    ACTIVE, RESERVED
}
