package wmt.common.framework;

/**
 * Form in which a definition describes itself.
 */
public enum DescriptionFormat {
    DEFAULT
}
