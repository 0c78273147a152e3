package unnamed;

import portal.publishers.Publisher;

/**
 * A publisher of the sensor type of one end of a link.
 */
public interface SensorTypePublisher extends Publisher {
}
