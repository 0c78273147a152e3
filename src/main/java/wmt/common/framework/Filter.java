package wmt.common.framework;

/**
 * A model that filters items; users watch it as a service and hear when its choice changes.
 */
public interface Filter extends ServiceAvailability {
}
