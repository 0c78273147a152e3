package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

/**
 * Caches entries looked up by name.
 */
public final class EntryRegistry
{
    /**
     * Entries are stored under handle.getTitle() but looked up under screen.getName(); these must
     * match for the cache to hit.
     */
    private final HashMap cache= new HashMap();
    private final KeyedLookup source;

    /**
     * Initializes a resolvable source of entry panels.
     * 
     * @param key The source of ViewHandle objects.
     */
    public EntryRegistry( KeyedLookup key)
    {
        Preconditions.requireNonNull( key);
        source= key;
    }

    /**
     * Returns the cached entry for the identifier, looking it up and caching
     * it if needed.
     */
    public final ViewHandle resolveEntry( ScreenIdentifier screen)
    {
        String s= screen.getName();
        ViewHandle handle= (ViewHandle) cache.get( s);
        if( handle == null)
        {
            handle= source.lookup( s);
            // A help item with no registered handle gets a placeholder panel built from its topic.
            if( handle == null && screen.getKey() instanceof HelpItem)
            {
                HelpItem item= (HelpItem) screen.getKey();
                handle= new ComponentPanel( s, item, new JLabel(), item.getTopic());
            }

            // A null result is not cached, so it is looked up again on every call.
            if( handle != null)
                cache.put( handle.getTitle(), handle);

            return handle;
        }
        else
            return handle;
    }

    public final List getVisibleEntries()
    {
        final List result= new ArrayList();
        for( final Iterator iter= cache.values().iterator(); iter.hasNext();)
        {
            final Object obj= iter.next();
            // Only cached ReadOnlyEvent entries whose finish() returns true are listed; finish()
            // is invoked on each of them.
            if( obj instanceof ReadOnlyEvent && ((ReadOnlyEvent) obj).finish())
                result.add( obj);
        }

        return result;
    }
}
