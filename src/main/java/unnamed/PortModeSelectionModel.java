/*
 * Service model that keeps the chosen Ethernet port mode in a chooser publisher built from the
 * protocol set and the framework tree, and registers that publisher with the service.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.NamedStateHolder;

/**Model for the selected Ethernet port mode.
 */
public final class PortModeSelectionModel extends ModelService implements HandleAccessor {
    private ResourceState status;
    private Publisher selection;
    
    public PortModeSelectionModel(NamedStateHolder mediator, ResourceState status, ProtocolFactory protocolSet, FrameworkNode frameworkTree, AlarmAvailabilityComponent dependency) {
	super(mediator, dependency);
	selection = EthernetModeOperation.buildChooser(new Scope(protocolSet, frameworkTree));
	this.status = status;
	addPublisher(selection);
    }

    public final Status getHandle() {
 	// Until a value is chosen, the result falls back on the hardware state: transparentGroupMode
 	// for IDU300_SPE_OPTION and transparentMode for any other state.
 	return selection.hasValue() ? (Status)selection.getValue() : ((status.getState() == ModuleHardwareType.IDU300_SPE_OPTION) ? Status.transparentGroupMode : Status.transparentMode);
    }

    public final void setHandle(Status handle) {
	if (handle == null) {
	    throw new NullPointerException();
	}
	selection.setValue(handle);
    }
}
