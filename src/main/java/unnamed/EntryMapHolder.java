/*
 * Sync group backed by a ContextRouter: it reports the router's allowed fields as its items, owns
 * a mutable entries map, copies the first publisher's value into the rest of a list, and resolves
 * definitions to cached scope publishers.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

final class EntryMapHolder
    implements SyncGroup
{
    private ContextRouter source;
    private final Map entries;

    private EntryMapHolder(ContextRouter router, byte marker)
    {
        source = router;
        entries = new HashMap();
    }

    public final List getItems()
    {
        // Returns the router's own list field, so changes made through it reach the router.
        return source.allowedFields;
    }

    public final Map getEntries()
    {
        return entries;
    }

    // copies the value of the first publisher to all the others
    public final void propagateValue(List publishers)
    {
        // An empty list throws IndexOutOfBoundsException here, and a list holding one publisher is
        // left unchanged.
        Object value = ((Publisher)publishers.get(0)).get();
        for (int index = 1;index<publishers.size();index++)
            ((Publisher)publishers.get(index)).set(value);
    }

    public final Operand convertValue(Scope scope, Object definition)
    {
        // The definition must be an ObjectDef, or the cast fails.
        return scope.getCachedPublisher((ObjectDef)definition);
    }

    EntryMapHolder(ContextRouter router)
    {
        this(router, (byte)0);
    }
}
