package unnamed;

import portal.publishers.Publisher;

/**
 * A publisher of the location of a factory target.
 */
public interface LocationPublisher extends Publisher {
}
