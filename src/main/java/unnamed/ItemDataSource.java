package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.Locatable;

/**
 * Reads the settings of one property group from the terminal: each refresh asks for every tracked
 * setting, and the answers are set back into them in the same order.
 */
public final class ItemDataSource extends RemoteDataLoader
{
    private final HolderChangeTracker fields;

    public ItemDataSource(String name, AddressableSource source, Locatable location, HolderChangeTracker fields)
    {
        super(name, source, location);
        Preconditions.requireNonNull(fields);
        this.fields = fields;
    }

    protected final void onRefresh(Transaction transaction)
    {
        DatabaseHolder[] tracked = fields.getTracked();
        for (int i = 0; i < tracked.length; i++)
            transaction.add(tracked[i].getDaBase(getLocationStrict()));
    }

    /** The results match the tracked settings one to one, in order. */
    protected final void onResult(Object[] results)
    {
        DatabaseHolder[] tracked = fields.getTracked();
        fields.beginBatch();
        try
        {
            for (int i = 0; i < tracked.length && i < results.length; i++)
            {
                try
                {
                    tracked[i].setDaBase((MessageBase) results[i]);
                }
                catch (AttributeSetComponent e)
                {
                    // Failures on read-only settings are only printed; others are reported.
                    if (tracked[i].isReadOnly())
                        e.printStackTrace();
                    else
                        addError(e.getResult().toString());
                }
            }
        }
        finally
        {
            fields.endBatch();
        }
        complete();
    }
}
