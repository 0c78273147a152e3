package unnamed;

import portal.publishers.Publisher;

/**
 * A publisher of the profile of one end of a link.
 */
public interface ProfilePublisher extends Publisher {
}
