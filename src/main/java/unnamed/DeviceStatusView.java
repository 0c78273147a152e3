/*
 * Reads one node's port properties from a Cell and turns them into status values, hardware types,
 * alarm sets and a ComponentDescriptor snapshot. getStatusFor holds the status logic.
 * getPortStatus and its aliases call it with the node's own variant, and toSnapshot gathers the
 * overall and per-side results together with isFaulted. getStatusFor, the two alarm-set getters
 * and isAllClear return defaults when the Cell is null. applyPortState copies the configured type
 * into the active type, refreshes the node's scope when the Cell reports a change, and then fires
 * the module operation registry.
 */
package unnamed;

import portal.publishers.Cell;
import wmt.common.app.AppPreferences;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.PortSide;
import syviza.definition.PortProperties;

public final class DeviceStatusView {
    /**
     * May be null when the device reports nothing for the node; isAvailable tests exactly this,
     * and only some getters guard against it.
     */
    private final Cell properties;
    private final ContextId node;
    /**
     * The caller's scope narrowed to this node; applyPortState refreshes it and passes it to the
     * operation registry.
     */
    private final Scope portState;

    public DeviceStatusView(final Cell properties, final ContextId node, final Scope scope) {
        this.properties = properties;
        this.node = node;
        this.portState = scope.withFramework(node);
    }

    public final StatusKind getPortStatus() {
        return this.getStatusFor(this.node.getVariant());
    }

    /** Same as {@link #getPortStatus}. */
    public final StatusKind getStatus() {
        return this.getPortStatus();
    }

    /** Same as {@link #getPortStatus}. */
    public final StatusKind getState() {
        return this.getPortStatus();
    }

    /**
     * A null Cell yields activeStatus. Otherwise the status comes from the per-side codes when the
     * configured type is supported and the port reports OK, and from the reported status value
     * itself in every other case.
     */
    public final StatusKind getStatusFor(final PortSide portSide) {
        StatusIconSource status = null;
        if (this.properties == null) {
            return StatusKind.activeStatus;
        }
        // The raw STATUS value is normalised through fromValue so that it can be compared by
        // identity with OK below.
        final MessageChoice statusValue = MessageChoice.fromValue(((MessageChoice)this.properties.get(PortProperties.STATUS)).intValue());
        final ModuleHardwareType configDeviceType = this.getPortType();
        // Per-side button codes are read only on this path, so an unsupported type or a non-OK
        // status never touches FIRST_STATUS_CODE or SECOND_STATUS_CODE.
        if (configDeviceType.isSupported() && statusValue == MessageChoice.OK) {
            ButtonType combinedButtons = ButtonType.fromCode(((Decimal)this.properties.get(PortProperties.FIRST_STATUS_CODE)).intValue());
            ButtonType secondStatus = ButtonType.fromCode(((Decimal)this.properties.get(PortProperties.SECOND_STATUS_CODE)).intValue());
            // When the preference flag is set, both sides report OK whatever codes the device
            // sent.
            if (AppPreferences.isStatusFlagSet()) {
                combinedButtons = ButtonType.OK;
                secondStatus = ButtonType.OK;
            }
            if (portSide == PortSide.FIRST) {
                status = combinedButtons;
            }
            else if (portSide == PortSide.SECOND) {
                status = secondStatus;
            }
            else if (configDeviceType.getComponentType2().isProtected() && !combinedButtons.precedes(secondStatus)) {
                status = secondStatus;
            }
            else {
                status = combinedButtons;
            }
        }
        else {
            status = statusValue;
        }
        return StatusKind.fromSource(status);
    }

    public final ModuleHardwareType getPortType() {
        // Identity check: a port whose STATUS is THIRD reports UNSPECIFIED instead of its
        // configured type.
        if (this.properties.get(PortProperties.STATUS) == MessageChoice.THIRD) {
            return ModuleHardwareType.UNSPECIFIED;
        }
        return (ModuleHardwareType)this.properties.get(PortProperties.CONFIGURED_TYPE);
    }

    public final ModuleHardwareType getPortSpeedState() {
        return (ModuleHardwareType)this.properties.get(PortProperties.ACTIVE_TYPE);
    }

    public final ModuleType getPrimaryAlarmSet() {
        if (this.properties == null) {
            return ModuleType.NONE;
        }
        return (ModuleType)this.properties.get(ChannelSet.enabledProperty);
    }

    public final ModuleType getSecondaryAlarmSet() {
        if (this.properties == null) {
            return ModuleType.NONE;
        }
        return (ModuleType)this.properties.get(ChannelSet.statusProperty);
    }

    /**
     * True with no Cell, or when the configured and active type entries are the same object.
     */
    public final boolean isAllClear() {
        return this.properties == null || this.properties.get(PortProperties.CONFIGURED_TYPE) == this.properties.get(PortProperties.ACTIVE_TYPE);
    }

    /**
     * Writes the configured type into ACTIVE_TYPE and refreshes the node's scope only when set
     * returns true. The registry is fired with the primary alarm set on every call, changed or
     * not.
     */
    public final void applyPortState() {
        final ModuleHardwareType type = (ModuleHardwareType)this.properties.get(PortProperties.CONFIGURED_TYPE);
        if (this.properties.set(PortProperties.ACTIVE_TYPE, type)) {
            this.portState.withFramework(this.node).refresh();
        }
        ModuleOperationRegistry.getInstance().fire(this.getPrimaryAlarmSet(), this.portState);
    }

    public final String getDescription() {
        return (String)this.properties.get(PortProperties.DESCRIPTION);
    }

    public final void setDescription(final String description) {
        this.properties.set(PortProperties.DESCRIPTION, description);
    }

    /**
     * Faulted when the configured and active types differ, or when the overall port status is not
     * busy.
     */
    public final boolean isFaulted() {
        return !this.isAllClear() || !this.getPortStatus().isBusy();
    }

    /** Whether the device reports properties for this node. */
    public final boolean isAvailable() {
        return this.properties != null;
    }

    /** The expected module type, as the snapshot gives it. */
    public final ModuleType getModuleType() {
        return this.getSecondaryAlarmSet();
    }

    public final ContextId getNode() {
        return this.node;
    }

    /** Same as {@link #toSnapshot}. */
    public final ComponentDescriptor getDescriptor() {
        return this.toSnapshot();
    }

    /**
     * Builds the descriptor with the secondary alarm set ahead of the primary one, and with three
     * status readings: the overall status and the FIRST and SECOND side statuses. Each reading
     * runs getStatusFor afresh.
     */
    public final ComponentDescriptor toSnapshot() {
        return new ComponentDescriptor(this.node, this.getSecondaryAlarmSet(), this.getPrimaryAlarmSet(), new ViewRendererMap(this.getPortStatus(), this.getStatusFor(PortSide.FIRST), this.getStatusFor(PortSide.SECOND)), this.isFaulted());
    }
}
