package wmt.common.components;

/**
 * Input of a coverage component that tells the quality of the link.
 */
public interface QualityProvider {
}
