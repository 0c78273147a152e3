package unnamed;

import portal.publishers.Publisher;

/**
 * A publisher of the received signal strength of one end of a link.
 */
public interface RssiPublisher extends Publisher {
}
