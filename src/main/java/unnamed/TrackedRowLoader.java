/*
 * A remote loader for the tracked database holders of rows from a LoadedRowStore. onRefresh clears
 * the row list and adds the messages of a supplier built for IntValue(0) to the transaction.
 * onResult builds the supplier for the id found in the result and writes each result element into
 * its holder inside one batch; it then appends that supplier to rowList. onInitialLoad walks
 * rowList, with each onReload call adding the next supplier's messages, and calls complete() once
 * the list is exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ServiceException;

public final class TrackedRowLoader extends RemoteDataLoader
{
    private final DataSupplierFactory rowSet;
    private final List rowList;
    /**
     * Position in rowList during the initial load; it is null before onInitialLoad and after
     * completion, so onInitialLoad must run before onReload.
     */
    private Iterator iterator;

    public final void onRefresh(Transaction lc)
    {
        rowList.clear();
        // Refresh uses getLocationStrict, while onReload uses getLocationLenient.
        HolderChangeTracker trk = rowSet.create(new IntValue(0)).getContent();
        DatabaseHolder tracked[] = trk.getTracked();
        for(int i = 0; i < tracked.length; i++)
            lc.add(tracked[i].getDaBase(getLocationStrict()));

    }

    public final void onResult(Object result[])
    {
        int x = MessageSender.getFirstInt(result);
        DataSupplier supp = rowSet.create(new IntValue(x));
        HolderChangeTracker trk = supp.getContent();
        DatabaseHolder tracked[] = trk.getTracked();
        // result[i] is written to tracked[i], so the holder order must match the order of the
        // result elements.
        assert tracked.length == result.length;
        // endBatch sits in finally, so the batch is closed even when a cast fails partway through
        // the loop.
        trk.beginBatch();
        try
        {
            for(int i = 0; i < tracked.length; i++)
            {
                DatabaseHolder tr = tracked[i];
                try
                {
                    tr.setDaBase((MessageBase)result[i]);
                }
                catch(ServiceException u)
                {
                    // For a read-only holder, the failure is only printed; for any other holder,
                    // it is recorded through addResult. In both cases the loop goes on to the next
                    // holder.
                    if(tr.isReadOnly())
                        u.printStackTrace();
                    else
                        addResult(u.getResult());
                }
            }
        }
        finally
        {
            trk.endBatch();
        }
        // The supplier is kept even when some of its holders failed to update.
        rowList.add(supp);
    }

    public final void onInitialLoad(Transaction lc)
    {
        iterator = rowList.iterator();
        onReload(lc);
    }

    protected final void onReload(Transaction lc)
    {
        // With an empty rowList, the first call completes at once.
        if(!iterator.hasNext())
        {
            iterator = null;
            complete();
            return;
        }
        DataSupplier driver = (DataSupplier)iterator.next();
        HolderChangeTracker flds = driver.getContent();
        DatabaseHolder tracked[] = flds.getTracked();
        for(int i = 0; i < tracked.length; i++)
            lc.add(tracked[i].getDaBase(getLocationLenient()));

    }

    protected final void onStateChanged(boolean readable, boolean writable)
    {
        // Holders are marked as written only when the loader is both readable and writable; any
        // other state change leaves them alone.
        if(readable && writable)
        {
            for(Iterator it = rowList.iterator(); it.hasNext();)
            {
                DataSupplier driver = (DataSupplier)it.next();
                HolderChangeTracker flds = driver.getContent();
                DatabaseHolder tracked[] = flds.getTracked();
                for(int i = 0; i < tracked.length; i++)
                    tracked[i].wrote();
            }
        }
    }

    public TrackedRowLoader(String desc, AddressableSource src, Locatable locatable, LoadedRowStore source)
    {
        super(desc, src, locatable);
        // A null store is rejected before any of its members are used.
        Preconditions.requireNonNull(source);
        rowSet = source.size3();
        rowList = source.getSelected();
        setMode(2);
    }
}
