package unnamed;

import wmt.common.framework.NamedModel;
import wmt.common.framework.ServiceAvailability;

/**
 * A model of the encodings a terminal supports.
 */
public interface CapabilityProvider extends NamedModel, ServiceAvailability
{
    EncodingEnum getCapabilities();
}
