package wmt.common.components;

import portal.publishers.Publisher;

/**
 * A publisher of the link element of one end of a link pair.
 */
public interface LinkElementPublisher extends Publisher {
}
