package wmt.common.framework;

/**
 * A component with a primary and a possibly redundant (protecting) secondary part.
 */
public interface RedundancyStatus {
    /** Sets the primary part. */
    void setPrimary(ProtectableComponent primary);

    boolean isPrimaryAvailable();

    boolean isSecondaryAvailable();
}
