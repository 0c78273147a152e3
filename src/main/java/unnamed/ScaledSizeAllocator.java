package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Updater;
import portal.ui.widgets.PopupPanel;
import wmt.common.framework.BitRateType;

/**
 * Computes the size of a group from its bit rate, a multiplier
 * and the counts held by the rows of a table, and spreads the
 * counts over the rows again when the size is set.
 */
public final class ScaledSizeAllocator 
        implements Updater, ExpressionFunction
{
    /**
     * Set only while update runs; it makes evaluate return the pending result, so writes made
     * during the update do not recompute it.
     */
    private Object cachedResult = null;

    public final Object evaluate(Publisher[] args)
    {
        if(cachedResult != null)
            return cachedResult;
        
        BitRateType bitRate = (BitRateType)args[0].getValue();
        Decimal multiplier = (Decimal)args[1].getValue();
        
        ColumnTable table = (ColumnTable)args[2].getValue();
        
        // get the number of members in the group
        int members = 0;
        for(int i = 0; i < table.getRowCount(); i++)
        {
            Decimal value = (Decimal)
                table.getValue(
                        i, 
                        EthernetSettingsPanel.vcsDefinition);
            members = (int)(members + value.longValue());
        }
        
        // The result is in millions: for example 150000000 bits gives 150.
        long vc4Size = bitRate.bitsFor(members) * multiplier.longValue();
        return new Decimal(vc4Size / 1000000L);
    }
    
    public final void update(Object result, Publisher[] args)
    {
        // A nested call made during the update is ignored.
        if(cachedResult != null)
            return;
        
        cachedResult = result;
        try
        {
            int sizeAsInt = ((Decimal)result).intValue();
            BitRateType bitRate = (BitRateType)args[0].getValue();
            
            // the group size is only enforced for this bit rate
            if(bitRate != BitRateType.STM1_OC3_ETSI)
                return;
            
            ColumnTable table = (ColumnTable)args[2].getValue();
            
            int vc4SizeInBits = bitRate.sizeInBits(sizeAsInt);
            int upgradeWiringMode2 = ((Decimal)args[1].getValue()).intValue();
            
            // keep the current multiplier when it splits the size
            // into at most 16 equal parts, else use a default one
            int defaultMultiplier = Math.max(
                    1, 
                    PopupPanel.ceilDiv(vc4SizeInBits, 16));
            int multiplier2;
            if(upgradeWiringMode2 == 0
                 || (vc4SizeInBits % upgradeWiringMode2) != 0
                 || ((vc4SizeInBits / upgradeWiringMode2) > 16))
            {
                multiplier2 = defaultMultiplier;
            }
            else
            {
                multiplier2 = upgradeWiringMode2;
            }
            
            // determine the share of each row and the total
            // that the rows have to add up to
            int perMember = PopupPanel.ceilDiv(
                    vc4SizeInBits, 
                    multiplier2 * table.getRowCount());
         
            int vcs = PopupPanel.ceilDiv(vc4SizeInBits, multiplier2);
            // This write goes back into the cycle while cachedResult is set.
            args[1].setValue(new Decimal(multiplier2));
            
            // sum the counts that are currently allocated
            int totalTribs = 0;
            for(int i = 0; i < table.getRowCount(); i++)
            {
                totalTribs += 
                    ((Decimal)table.getValue(
                            i, 
                            EthernetSettingsPanel.vcsDefinition))
                                .intValue();
            }
            
            // we have to re-divide up all of the tributaries
            // when they don't add up to the needed quantity
            if(totalTribs != vcs)
            {
                for(int i = 0; i < table.getRowCount(); i++)
                {
                    table.setValue(
                            i, 
                            EthernetSettingsPanel.vcsDefinition, 
                            new Decimal(Math.min(vcs, perMember)));
                    vcs -= Math.min(vcs, perMember);
                }
            }
        }
        finally
        {
            // Cleared even on the early return or on an exception, so later evaluations compute
            // again.
            cachedResult = null;
        }
    }
}
