package wmt.common.sensormodels;

import portal.publishers.Publisher;

/**
 * A publisher of the load of one end of a link.
 */
public interface LoadPublisher extends Publisher {
}
