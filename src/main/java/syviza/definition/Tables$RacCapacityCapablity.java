/*
 * Declares the capability columns of one row: instance() returns the row, and each of the thirteen
 * other accessors returns a ColumnRow, not an Attribute, bound through ComponentBinding to one
 * UNITY_RM_CONFIG_CAPABILITY MibColumn constant.
 */
package syviza.definition;

import portal.publishers.ComponentBinding;
import portal.publishers.ColumnRow;
import portal.publishers.ParameterSet;
import portal.publishers.TableColumns;

public interface Tables$RacCapacityCapablity extends TableColumns, ParameterSet {
    /**
     * Carries no binding; every other method here has exactly one.
     */
    public abstract ColumnRow instance();

    /**
     * Each accessor name is the camel-case form of its constant's suffix, for example
     * NUM_OF_AUX_CHAN_MAX becomes numOfAuxChanMax.
     */
    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_MODULATION)
    public abstract ColumnRow modulation();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_CAPACITY)
    public abstract ColumnRow capacity();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX)
    public abstract ColumnRow numOfAuxChanMax();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH)
    public abstract ColumnRow bandwidth();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_OBSOLETE)
    public abstract ColumnRow obsolete();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX)
    public abstract ColumnRow numOfTribChanMax();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_BIT_RATE)
    public abstract ColumnRow bitRate();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE)
    public abstract ColumnRow tribType();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_UNUSED)
    public abstract ColumnRow unused();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_INFO)
    public abstract ColumnRow info();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_XPIC)
    public abstract ColumnRow xpic();

    /**
     * Like every accessor here, this returns a whole ColumnRow, the same type that instance()
     * returns.
     */
    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION)
    public abstract ColumnRow payloadEncryption();

    @ComponentBinding(value=MibColumn.UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY)
    public abstract ColumnRow cutOffCapacity();
}
