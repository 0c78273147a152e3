package unnamed;

import wmt.common.framework.NamedModel;
import wmt.common.framework.ServiceAvailability;

/**
 * A model of the protocol types (ports) available; a service other models depend on and watch.
 */
public interface PortHolder extends NamedModel, ServiceAvailability {

    ProtocolType[] getPorts();
}
