/*
 * Describes one end of a circuit as a key plus a display size in bps and a module size category.
 * The key holds the circuit type, context, kind, bit rate and supported traffic. Equality, hashing
 * and ordering use only the key, so two ends that differ only in size or category compare equal.
 * Factory methods build the common shapes, createCircuit turns an end into a CircuitBandwidth, and
 * toProperty wraps it in an expression over the scope's circuit status.
 */
package portal.config.circuits;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.CircuitViewModel;
import unnamed.EncodingEnum;
import unnamed.Scope;

import wmt.common.framework.BitRateType;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public final class CircuitConnectable implements Comparable
{
    /**
     * Shared placeholder that forContextWith returns for an invalid context; it has no size, no
     * traffic and a null bit rate.
     */
    public static final CircuitConnectable DEFAULT = new CircuitConnectable(
            CircuitType.ETHERNET_TDM, ContextId.INVALID, CircuitKind.plainKind,
            ModuleType.NONE, SupportedTraffic.none, 0, null );

    /**
     * Identity of the end, read directly by other classes in the package; it is the only field
     * used by equals, hashCode and compareTo.
     */
    final BundleConnectionKey details;
    private final long displaySizeBps;
    private final ModuleType sizeCategory;

    /**
     * Shortcut for a sub-unit end that carries both Ethernet and TDM at an E1 rate, with no
     * display size.
     */
    public CircuitConnectable( CircuitType circuitType, ContextId contextId, CircuitKind subConnectable )
    {
        this( circuitType, contextId, subConnectable, ModuleType.SUB_UNIT,
                SupportedTraffic.ethernetAndTdm, 0, BitRateType.E1 );
    }

    public CircuitConnectable(CircuitType circuitType, ContextId contextId,
                              CircuitKind subConnectable, ModuleType sizeCategory,
                              SupportedTraffic kind, long sizeBps,
                              BitRateType bitRate)
    {
        details  = new BundleConnectionKey( circuitType, contextId,
                subConnectable, bitRate, kind );
        this.displaySizeBps = sizeBps;
        this.sizeCategory = sizeCategory;
    }

    public CircuitConnectable(CircuitType circuitType, ContextId contextId,
                              CircuitKind subConnectable, SupportedTraffic kind,
                              BitRateType bitRate )
    {
        this( circuitType, contextId, subConnectable, ModuleType.NONE, kind,
                0, bitRate );
    }

    /**
     * Chooses the bandwidth by circuit type: Ethernet/TDM uses this end's own size, unit and
     * traffic, aux uses its fixed form, and wayside is always E1 TDM. Any other type takes its
     * rate from the feature and supports no traffic.
     */
    public final CircuitBandwidth createCircuit( EncodingEnum feature )
    {
        if( details._circuitType == CircuitType.ETHERNET_TDM )
            return CircuitBandwidth.createStandard(
                    displaySizeBps, details._unit, feature, details._supported );
        if( details._circuitType == CircuitType.AUX )
            return CircuitBandwidth.createAux();
        if( details._circuitType == CircuitType.WAYSIDE )
            return CircuitBandwidth.createStandard( 0, BitRateType.E1,
                    feature, SupportedTraffic.tdm );
        return CircuitBandwidth.createStandard( 0, feature.getRate(), feature,
                SupportedTraffic.none );
    }

    /**
     * Kept in step with hashCode, since both rely only on details.
     */
    public final boolean equals( Object o ) {
        if ( o instanceof CircuitConnectable ) {
            return details.equals( ( (CircuitConnectable) o ).details );
        }
        return false;
    }

    public final int hashCode() {
        return details.hashCode();
    }

    public final int compareWith( CircuitConnectable other ) {
        return details.compareTo( other.details );
    }

    public final CircuitType getCircuitType() {
        return details._circuitType;
    }

    public final ContextId getContextId() {
        return details._contextId;
    }

    public final ModuleType getSizeCategory() {
        return sizeCategory;
    }

    public final CircuitKind getSubConnectable() {
        return details._subConnectable;
    }

    public final String toString() {
        return "BundleConnectable: (" + details + ")," + sizeCategory;
    }

    public static CircuitConnectable forContext(ContextId contextId, CircuitType circuitType)
    {
        return forContextWith( contextId, circuitType, CircuitKind.plainKind );
    }

    /**
     * An INVALID context yields the shared DEFAULT instance, whatever type and kind were asked
     * for.
     */
    public static CircuitConnectable forContextWith( ContextId contextId,
            CircuitType circuitType, CircuitKind subConnectable )
    {
        if (contextId == ContextId.INVALID)
            return DEFAULT;

        return new CircuitConnectable( circuitType, contextId, subConnectable,
                ModuleType.NONE, SupportedTraffic.none, 0,
                BitRateType.UNKNOWN );
    }

    /**
     * Each call creates a new evaluator bound to this end, and the same status publisher is also
     * given as the expression's operand.
     */
    public final OperationExpression toProperty( Scope scope )
    {
        Publisher circuitStatus =
                CircuitViewModel.forContext( scope ).getCircuitStatus();

        CircuitStatusEvaluator supplier = new CircuitStatusEvaluator( this, circuitStatus );
        return new OperationExpression( supplier, circuitStatus );
    }

    public final boolean isNoSize() {
        return sizeCategory == ModuleType.NONE;
    }

    /** An Ethernet/TDM end on a sized plug-in module (a RAC or a DAC). */
    public final boolean isAccessCircuit() {
        return details._circuitType == CircuitType.ETHERNET_TDM && !isNoSize();
    }

    /**
     * Copies every other field, size and category included, so only the kind, and with it the key,
     * differs.
     */
    public final CircuitConnectable withSubConnectable( CircuitKind subConnectable )
    {
        return new CircuitConnectable( details._circuitType, details._contextId,
                subConnectable, sizeCategory, details._supported,
                displaySizeBps, details._unit );
    }

    /**
     * Ends of different circuit types never match. For Ethernet/TDM the two traffic sets must also
     * combine to something other than none; aux, wayside and other types match on type alone.
     */
    public final boolean isCompatibleWith( CircuitConnectable other )
    {
        if( details._circuitType != other.details._circuitType )
        {
            return false;
        }
        if( details._circuitType == CircuitType.ETHERNET_TDM )
        {
            SupportedTraffic supportedKind =
                    details._supported.combineWith( other.details._supported );
            return supportedKind != SupportedTraffic.none;
        }
        return true;
    }

    /**
     * Checks for a null context before asking whether it is a terminal or IDU.
     */
    public final boolean hasContextId() {
        if( details._contextId != null && details._contextId.isTerminalOrIdu() )
        {
            return true;
        }

        return false;
    }

    public final boolean isBundleSub()
    {
        if( details._subConnectable == CircuitKind.dppHundred )
        {
            return true;
        }

        return false;
    }

    /**
     * A RAC end gets the RAC category and any other end gets DAC_GE; both carry Ethernet only, at
     * an Mbps rate, with no display size.
     */
    public static CircuitConnectable ofEthernet( ContextId contextId,
            CircuitKind subConnectable, boolean isRac )
    {
        ModuleType moduleType =
                ( isRac ? ModuleType.RAC : ModuleType.DAC_GE );

        return new CircuitConnectable( CircuitType.ETHERNET_TDM, contextId, subConnectable,
                moduleType, SupportedTraffic.ethernet, 0, BitRateType.MBPS );
    }

    /**
     * Casts its argument, so comparing with anything but a CircuitConnectable throws
     * ClassCastException.
     */
    public final int compareTo( Object o ) {
        return compareWith( (CircuitConnectable) o );
    }
}
