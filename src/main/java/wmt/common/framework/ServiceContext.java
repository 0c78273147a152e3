package wmt.common.framework;

/**
 * Context that a monitoring model service is built in; handed on to its base class.
 */
public interface ServiceContext {
}
