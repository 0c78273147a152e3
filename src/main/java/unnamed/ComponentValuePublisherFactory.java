package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * Creates the publisher of a component's value, read from the device.
 */
public interface ComponentValuePublisherFactory {

    /**
     * Creates the publisher of a component's value.
     *
     * @param descriptor    The component.
     * @param context       The context the component is in.
     * @param flag          Whether the value may be set.
     * @param accessor      Reads the value out of the component's data.
     * @return The publisher.
     */
    Publisher createPublisher(ModelDescriptor descriptor, ContextId context, boolean flag, ReadOnlyAccessor accessor);
}
