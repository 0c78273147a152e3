package unnamed;

import portal.publishers.Publisher;

/**
 * A bound point whose flags binding rules derive: from its enabled state and its protection type.
 */
public interface PointBinding {

    Publisher getEnabledPublisher();

    Publisher getProtectionTypePublisher();
}
