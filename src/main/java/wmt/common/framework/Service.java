package wmt.common.framework;

/**
 * A model that is a service: clients request it and are told when it is ready.
 */
public interface Service extends ServiceAvailability {
}
