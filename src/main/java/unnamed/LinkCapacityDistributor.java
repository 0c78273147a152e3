/*
 * Spreads 16 capacity slots across the enabled channels of a link bundle and keeps a controller
 * publisher in step with a plan flag. The constructor combines each channel's target and enabled
 * publishers into one expression. refresh runs inside a transaction. It either seeds the plan from
 * that expression, writes the computed shares into the targets, or clears the controller when the
 * expression is unavailable. Shares are computed in the primary-then-secondary order that
 * getEntries returns.
 */
package unnamed;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class LinkCapacityDistributor
{
    private final LinkBundle links;
    /**
     * The publisher returned by getController; refresh sets it or clears it.
     */
    final DualPublisher controller;
    /**
     * An expression over every channel's target and enabled values, evaluated by a ValueProvider
     * built for this distributor.
     */
    Publisher combined;
    /**
     * The plan flag is null until refresh seeds it. While it is false, refresh may write shares.
     */
    Publisher enabled;

    public LinkCapacityDistributor( LinkBundle links, Publisher plan )
    {
        enabled = plan;
        this.links = links;

        // The operands are all target values followed by all enabled values, in getItem order.
        Publisher[] states = new Publisher[links.size()];
        Publisher[] enabledStates = new Publisher[links.size()];

        for ( int i = 0; i < links.size(); i++ )
        {
            PortalChannel channel = links.getItem( i );
            states[i] = channel.getTargetValue();
            enabledStates[i] = channel.getEnabledValue();
        }

        combined = new OperationExpression( (Publisher[]) AutoFillPanel.concat( states, enabledStates ),
                new ValueProvider( this ) );
        controller = new DualPublisher( this, enabled, combined );
    }

    final int[] distributeCapacity()
    {
        PortalChannel[] entries = getEntries();
        int[] shares = new int[entries.length];

        int enabledCount;

        // With no enabled entries, every share stays zero.
        if ( ( enabledCount = countEnabled( entries ) ) == 0 )
        {
            return shares;
        }

        // With 3 enabled entries, each gets 16 / 3 = 5 and the remainder is 1.
        int share = 16 / enabledCount;
        int remainder;

        // 16 slots are spread over the enabled entries; the leftover slots go
        // to the last entries or to the first ones
        if ( ( remainder = 16 % enabledCount ) == countEnabled( links.secondaryActive() ) )
        {
            int assigned = 0;

            // When the remainder equals the number of enabled secondary-active channels, extra
            // slots go to enabled entries counted from the end, so A, B, C get 5, 5, 6.
            for ( int index = entries.length - 1 ; index >= 0 ; --index )
            {
                if ( entries[index].isEnabled() )
                {
                    shares[index] = assigned++ < remainder ? ( share + 1 ) : share;
                }
            }
        }
        else
        {
            int assigned = 0;

            // Otherwise the extras go to entries from the start, giving 6, 5, 5. Disabled entries
            // keep 0.
            for ( int index = 0; index < entries.length; index++ )
            {
                if ( entries[index].isEnabled() )
                {
                    shares[index] = assigned++ < remainder ? ( share + 1 ) : share;
                }
            }
        }

        return shares;
    }


    /**
     * Primary items come first, then secondary items; share indexes follow this order.
     */
    final PortalChannel[] getEntries()
    {
        return (PortalChannel[]) AutoFillPanel.concat( links.primaryItems(), links.secondaryItems() );
    }


    private static int countEnabled( PortalChannel[] entries )
    {
        int count = 0;

        for (int index = 0; index < entries.length; index++)
        {
            // Each enabled value must be a non-null Boolean, or the cast or unboxing throws.
            if ( ( (Boolean) entries[index].getEnabledValue().getValue() ).booleanValue() )
            {
                count++;
            }
        }

        return count;
    }


    public final Publisher getController()
    {
        return this.controller;
    }


    /**
     * True only when every entry's current target, read as a Decimal int, equals the share just
     * computed for it.
     */
    static boolean isDistributed( LinkCapacityDistributor combiner )
    {
        int[] shares = combiner.distributeCapacity();
        PortalChannel[] entries = combiner.getEntries();

        for ( int index = 0; index < entries.length; index++ )
        {
            if ( ( (Decimal) entries[index].getTargetValue().getValue() ).intValue() != shares[index] )
            {
                return false;
            }
        }

        return true;
    }


    static void refresh( LinkCapacityDistributor combiner )
    {
        // begin and end are paired through finally, so an exception still closes the transaction.
        TransactionManager.begin();

        try
        {
            if ( combiner.combined.isAvailable() )
            {
                // A null plan is seeded with the negation of the combined value, and the same
                // value is pushed to the controller.
                if ( combiner.enabled.getValue() == null )
                {
                    Boolean value = Booleans.valueOf( !( (Boolean) combiner.combined.getValue() ).booleanValue() );
                    combiner.controller.setValue( value );
                    combiner.enabled.setValue( value );
                }
                else if ( !( (Boolean) combiner.enabled.getValue() ).booleanValue()
                        && !( (Boolean) combiner.combined.getValue() ).booleanValue() )
                {
                    // Shares are written into each target as Decimals only when both the plan and
                    // the combined value are false.
                    int[] shares = combiner.distributeCapacity();
                    PortalChannel[] entries = combiner.getEntries();

                    for ( int index = 0; index < entries.length; index++ )
                    {
                        entries[index].getTargetValue().setValue( new Decimal( shares[index] ) );
                    }
                }

                // Whenever the combined value is available, the controller ends up holding the
                // plan's value.
                combiner.controller.setValue( combiner.enabled.getValue() );
            }
            else
            {
                // Without an available combined value, the controller is cleared and no target is
                // written.
                combiner.controller.clear();
            }
        }
        finally
        {
            TransactionManager.end();
        }
    }
}
