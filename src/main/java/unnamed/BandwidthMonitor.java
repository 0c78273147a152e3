/*
 * Computes a bits-per-second total and a line count from circuit publishers built in the
 * constructor. When the protocol source is available and enabled, count() adds the ethernet rate
 * from txPublisher to a TDM rate. That TDM rate comes from port-range sizes in the circuit table,
 * converted through rxPublisher's TDM converter. Otherwise count() encodes the fallback limit
 * through limitPublisher. getCount() divides count() by the TDM rate of txPublisher. isActive()
 * reports whether any displayed circuit has a defined size category.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

import wmt.common.framework.NamedStateHolder;
import syviza.definition.CapacityType;

/**
 * Computes bandwidth and line counts from the circuit configuration.
 */
public final class BandwidthMonitor extends ModelService implements Measurable
{
    /**
     * Circuit table read by count(): each row holds a CircuitConnectable in a pair's primary
     * column and a PortRange in its secondary column.
     */
    private portal.publishers.BundleTable connectionCount;
    private portal.publishers.Publisher circuitsPublisher;
    private portal.publishers.Publisher protocolPublisher;
    private portal.publishers.Publisher limitPublisher;
    private portal.publishers.Publisher fallbackPublisher;

    /**
     * Connection size publishers for the two framework keys.
     */
    private portal.publishers.Publisher txPublisher, rxPublisher;

    public BandwidthMonitor( NamedStateHolder id, Scope context)
    {
        super( id, null);

        this.connectionCount= portal.config.circuits.CircuitSupport.fetchCircuits( context);

        RateSelectionModel rateModel;
        // rateModel is assigned inside the call so the same model also feeds protocolPublisher on
        // the next line, while rateSource is shared by both keyed publishers.
        portal.publishers.Publisher rateSource= ProtectionGroupModel.buildRateValue( rateModel= new RateSelectionModel( context));
        this.protocolPublisher= ProtectionGroupModel.buildLinkedSource( context, rateModel);
        // The same constant ConnectionSizes is passed to both keyed publishers below.
        portal.publishers.Constant t= new portal.publishers.Constant( new portal.config.circuits.ConnectionSizes());

        // rxPublisher uses connections of the sizeKey framework and txPublisher those of
        // sourceKey.
        rxPublisher= new portal.publishers.KeyedPublisher( portal.config.circuits.CircuitConfig
            .forContext( context.withFramework( CircuitPlanner.sizeKey)).getConnections(), rateSource, t);
        txPublisher= new portal.publishers.KeyedPublisher( portal.config.circuits.CircuitConfig
            .forContext( context.withFramework( CircuitPlanner.sourceKey)).getConnections(), rateSource, t);
        circuitsPublisher= portal.config.circuits.CircuitEndpoint.createDisplayMap(context);
        limitPublisher= portal.config.circuits.CircuitSupport.buildKeyRoute(context);
        fallbackPublisher= portal.config.circuits.CircuitSupport.buildForKindWithSource( context, wmt.common.framework.CircuitType.ETHERNET_TDM);

        addModels( new portal.publishers.Dependency[]{connectionCount,circuitsPublisher,protocolPublisher,fallbackPublisher,limitPublisher});
    }

    /**
     * {@inheritDoc}
     */
    public final long count()
    {
        // The connected branch sums live rates, while the other branch derives a rate from the
        // fallback limit, or 0 when limitPublisher is unavailable.
        if( isConnected())
        {
            // ethernet
            long result= ethernetBpsOf();

            // tdm
            if( connectionCount.isAvailable() && rxPublisher.isAvailable())
            {
                // Sum of port-range sizes from matching connectors across all rows, later turned
                // into bits per second.
                int kilobps= 0;

                for( int i= 0; i < connectionCount.getRowCount(); ++i)
                {
                    // Connector pairs are scanned in order and the break keeps at most one
                    // contribution per row; rows with no sizeKey connector add nothing. Example:
                    // two matching rows with sizes 2 and 3 give kilobps 5.
                    for( int j= 0; j < portal.config.circuits.CircuitSupport.connectors.length; ++j)
                    {
                        final portal.config.circuits.ContextPair pair= portal.config.circuits.CircuitSupport.connectors[ j];

                        // The cell is cast without a check, so every primary column must hold a
                        // CircuitConnectable.
                        portal.config.circuits.CircuitConnectable connectable= (portal.config.circuits.CircuitConnectable)connectionCount.getValue( i, pair.primary);
                        if( connectable.getContextId() != CircuitPlanner.sizeKey)
                            continue;
                        kilobps+= ((portal.config.circuits.PortRange)connectionCount.getValue( i, pair.secondary)).getSize();
                        break;
                    }
                }

                // fromSteps turns the summed sizes into a rate using the TDM entry of
                // rxPublisher's sizes.
                result+= ((portal.config.circuits.ConnectionSizes)rxPublisher.getValue()).getSize( portal.config.circuits.CircuitType.tdm).getConverter().fromSteps( kilobps);
            }

            return result;
        }
        else if( limitPublisher.isAvailable())
            return ((EncodingEnum)limitPublisher.getValue()).bitsFor( getLimit());
        else
            return 0;
    }

    /**
     * Provides TDM line capacity def.
     */
    public final int getCount()
    {
        // Without a connection the line count is the raw fallback limit rather than a quotient.
        if( !isConnected())
            return getLimit();
        else
        {
            // tdmBps stays 0 when txPublisher is unavailable, and the check below then returns 0
            // instead of dividing by zero.
            long tdmBps= 0;
            // This checks txPublisher for availability before reading it.
            if( txPublisher.isAvailable())
                tdmBps= ((portal.config.circuits.ConnectionSizes)txPublisher.getValue()).getSize( portal.config.circuits.CircuitType.tdm).getBps();
            // Integer division truncates: a count of 7,000,000 with tdmBps 2,000,000 gives 3.
            return tdmBps == 0 ? 0 : (int)(count() / tdmBps);
        }
    }

    /**
     * Extracts current ethernet bits/sec value.
     */
    private long ethernetBpsOf()
    {
        // Yields 0 when txPublisher is unavailable, so count() then holds only the TDM part.
        long ethernetBpsOf= (txPublisher.isAvailable())
                                                       ? ((portal.config.circuits.ConnectionSizes)txPublisher.getValue()).getSize( portal.config.circuits.CircuitType.ethernet).getBps()
                                                       : 0;
        return ethernetBpsOf;
    }

    /**
     * Whether the linked protocol source is available and enabled.
     */
    private boolean isConnected()
    {
        // Availability is tested first, so the value is cast and read only when present.
        return (protocolPublisher.isAvailable() && GridDefinitionAccessor
            .isEnabled( (CapacityType)protocolPublisher.getValue()));
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isActive()
    {
        // Returns true at the first key whose size category is defined; false when the map is
        // unavailable or has no such key.
        if( circuitsPublisher.isAvailable())
            for( Iterator i= ((java.util.Map)circuitsPublisher.getValue()).keySet().iterator(); i.hasNext();)
            {
                portal.config.circuits.CircuitConnectable circuit= (portal.config.circuits.CircuitConnectable)i.next();
                if( circuit.getSizeCategory().isDefined())
                    return true;
            }

        return false;
    }

    /**
     * Provides current limit.
     * 
     * @return The limit, or 0 if none is available
     */
    private int getLimit()
    {
        // Falls back to 0 when no value is available; the Decimal is cut to an int.
        return (fallbackPublisher.isAvailable()) ? ((Decimal)fallbackPublisher.getValue()).intValue() : 0;
    }
}
