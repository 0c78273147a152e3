package wmt.common.components;

import portal.publishers.Publisher;

/**
 * A publisher of the link of one end of a link pair.
 */
public interface LinkPublisher extends Publisher {
}
