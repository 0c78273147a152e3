/*
 * Declares the columns of one port configuration row: instance() gives the row itself, and each
 * other accessor returns an Attribute tied by its ComponentBinding annotation to one MibColumn
 * constant.
 */
package syviza.definition;

import portal.publishers.ComponentBinding;
import portal.publishers.Attribute;
import portal.publishers.ColumnRow;
import portal.publishers.ParameterSet;
import portal.publishers.TableColumns;

public interface Tables$CePortConfigMib extends TableColumns, ParameterSet {
    /**
     * Carries no binding, unlike every other method in this interface.
     */
    public abstract ColumnRow instance();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_MODE)
    public abstract Attribute mode();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_NAME)
    public abstract Attribute name();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_SPEED)
    public abstract Attribute speed();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_DUPLEX)
    public abstract Attribute duplex();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_MASTER_SLAVE_MODE)
    public abstract Attribute masterSlaveMode();

    /**
     * This binding and those of connectionId, tcMode, maxSetCapacity and policerEntry use
     * CE_CONFIG_PORT constants; the other seven columns use ETH_CONFIG_PORT ones.
     */
    @ComponentBinding(value=MibColumn.CE_CONFIG_PORT_MAC_LEARNING)
    public abstract Attribute macLearning();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_MAX_FRAME_SIZE)
    public abstract Attribute maxFrameSize();

    @ComponentBinding(value=MibColumn.ETH_CONFIG_PORT_FLOW_CONTROL)
    public abstract Attribute flowControl();

    @ComponentBinding(value=MibColumn.CE_CONFIG_PORT_CONNECTION_ID)
    public abstract Attribute connectionId();

    @ComponentBinding(value=MibColumn.CE_CONFIG_PORT_TC_MODE)
    public abstract Attribute tcMode();

    @ComponentBinding(value=MibColumn.CE_CONFIG_PORT_MAX_SET_CAPACITY)
    public abstract Attribute maxSetCapacity();

    @ComponentBinding(value=MibColumn.CE_CONFIG_PORT_POLICER_ENTRY)
    public abstract Attribute policerEntry();
}
