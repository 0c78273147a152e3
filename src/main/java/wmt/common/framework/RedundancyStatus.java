package wmt.common.framework;

/**
 * Marks a component that may have a redundant (protecting) partner.
 */
public interface RedundancyStatus {
}
