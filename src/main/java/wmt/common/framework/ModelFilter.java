package wmt.common.framework;

/**
 * A service model that tells which contexts it supports.
 */
public interface ModelFilter extends ServiceAvailability {
    boolean supports(ContextId contextId);
}
