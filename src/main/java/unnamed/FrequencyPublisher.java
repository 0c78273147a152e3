package unnamed;

import portal.publishers.Publisher;

/**
 * A publisher of the frequency of one end of a link.
 */
public interface FrequencyPublisher extends Publisher {
}
