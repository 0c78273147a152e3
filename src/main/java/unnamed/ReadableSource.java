/*
 * A Publisher that also exposes its value source and whether it is enabled.
 */
package unnamed;

import portal.publishers.Publisher;

public interface ReadableSource extends Publisher {

    ResourceState getValueSource();

    boolean isEnabled();

}
