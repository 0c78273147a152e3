package portal.publishers;

/**
 * Plain flag publisher.
 */
public final class SimplePublisher extends FlagPublisher {}
