package wmt.common.framework;

/**
 * A choice value together with the result of checking whether it may be chosen.
 */
public interface ValidatedValue {
    /** The messages explaining why the value is not valid; empty when it is. */
    SortedChangeSet getValidityCheckResult();

    /** The wrapped value. */
    Object getValue();
}
