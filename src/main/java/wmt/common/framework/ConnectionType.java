package wmt.common.framework;

import java.math.BigDecimal;

import unnamed.Preconditions;
import unnamed.Texts;

/**
 * Index 0 marks a main type, 1 east and 2 west. Ordering follows the labels, where some labels are
 * resolved texts and others are literals.
 */
public final class ConnectionType
    implements Comparable
{

    private static final BigDecimal HALF_RATE = new BigDecimal("0.5");
    private static final BigDecimal FULL_RATE = new BigDecimal("1.0");
    public static final ConnectionType RING_MAIN;
    public static final ConnectionType RING_CORE;
    public static final ConnectionType RING_EXCESS_EAST;
    public static final ConnectionType RING_EXCESS_WEST;
    public static final ConnectionType AUXILIARY_MAIN;
    public static final ConnectionType AUXILIARY_EXCESS_EAST;
    public static final ConnectionType AUXILIARY_EXCESS_WEST;
    public static final ConnectionType WAYSIDE_MAIN;
    public static final ConnectionType WAYSIDE_EAST;
    public static final ConnectionType WAYSIDE_WEST;

    /**
     * Each parent must be created before its children, so RING_CORE and the other mains come
     * before their east and west types.
     */
    static 
    {
        RING_MAIN = new ConnectionType(Texts.RING_MAIN_LABEL.resolve(false, new String[0]), CircuitType.ETHERNET_TDM, 0, null, HALF_RATE);
        RING_CORE = new ConnectionType(Texts.RING_CORE_LABEL.resolve(false, new String[0]), CircuitType.ETHERNET_TDM, 0, null, FULL_RATE);
        RING_EXCESS_EAST = new ConnectionType("RingExcessEast", CircuitType.ETHERNET_TDM, 1, RING_CORE, HALF_RATE);
        RING_EXCESS_WEST = new ConnectionType("RingExcessWest", CircuitType.ETHERNET_TDM, 2, RING_CORE, HALF_RATE);
        AUXILIARY_MAIN = new ConnectionType(Texts.AUXILIARY_MAIN_LABEL.resolve(false, new String[0]), CircuitType.AUX, 0, null, HALF_RATE);
        AUXILIARY_EXCESS_EAST = new ConnectionType("AuxiliaryExcessEast", CircuitType.AUX, 1, AUXILIARY_MAIN, HALF_RATE);
        AUXILIARY_EXCESS_WEST = new ConnectionType("AuxiliaryExcessWest", CircuitType.AUX, 2, AUXILIARY_MAIN, HALF_RATE);
        WAYSIDE_MAIN = new ConnectionType(Texts.WAYSIDE_MAIN_LABEL.resolve(false, new String[0]), CircuitType.WAYSIDE, 0, null, HALF_RATE);
        WAYSIDE_EAST = new ConnectionType("WaysideEast", CircuitType.WAYSIDE, 1, WAYSIDE_MAIN, HALF_RATE);
        WAYSIDE_WEST = new ConnectionType("WaysideWest", CircuitType.WAYSIDE, 2, WAYSIDE_MAIN, HALF_RATE);

        ConnectionType[] mainConnectionTypes = (new ConnectionType[] {
            RING_MAIN, AUXILIARY_MAIN, WAYSIDE_MAIN
        });
    }

    //////////////////////////////////////////////////////////////////////
    // PRIVATE                                                          //
    //////////////////////////////////////////////////////////////////////

    private ConnectionType(String label, CircuitType type, int index, ConnectionType parent, BigDecimal percent)
    {
        // The type, parent and rate are validated and then discarded, because only the label and
        // index are stored.
        Preconditions.requireNonNull(label, type, percent);
        this.label = label;
        this.index = index;
    }

    private final String label;
    private final int index;

    public final String toString()
    {
        return (new StringBuffer()).append("ConnectionType.").append(label).toString();
    }

    /**
     * Indicates where this <code>ConnectionType</code> is physically
     * located.
     */
    public final boolean isEast()
    {
        return index == 1;
    }

    /**
     * Indicates where this <code>ConnectionType</code> is physically
     * located.
     */
    public final boolean isWest()
    {
        return index == 2;
    }

    /**
     * Compares this <code>ConnectionType</code> to another object
     * based on the alphabetical order of their labels.
     *
     * @param other The other <code>ConnectionType</code>
     * @return negative integer, zero, or a positive integer as this
     * object is less than, equal to, or greater than the specified
     * object.
     * @throws ClassCastException if the specified object's type
     * prevents it from being compared to this Object.
     */
    public final int compareTo(Object other)
    {
        // Passing null or a non-ConnectionType throws.
        ConnectionType that = (ConnectionType)other;
        return label.compareTo(that.label);
    }

}
