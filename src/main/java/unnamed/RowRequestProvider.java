package unnamed;

import syviza.definition.ObjectDef;

import wmt.common.framework.ContextId;

/**
 * The requests for the objects of one table row: one per object, for the row's instance in the
 * table's context.
 */
final class RowRequestProvider implements ItemProvider
{
    private final ContextId source;
    private final ObjectDef[] definitions;
    private final IntValue instance;

    RowRequestProvider(ContextId source, ObjectDef[] definitions, IntValue instance)
    {
        this.source = source;
        this.definitions = definitions;
        this.instance = instance;
    }

    public final ScopeSource[] getItems()
    {
        ScopeSource[] items = new ScopeSource[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            items[i] = RequestKey.ofContextValue(source, definitions[i], instance);
        }
        return items;
    }
}
