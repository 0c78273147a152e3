/*
 * Splits one scope into child scopes once, at construction, and builds tables and publishers that
 * gather one source per child. The table builders either combine the children's parameter tables
 * through a ScopeSynchronizer or concatenate per-child tables. The publisher builders collect one
 * publisher per child, in child order, and feed them either to a FirstMatchCombiner holding a
 * default value or to a caller-supplied function. flatten lists the root together with its
 * children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.CombinedTable;
import portal.publishers.ConcatenatedTable;
import portal.publishers.FunctionPublisher;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.Publishers;
import portal.publishers.ValueFunction;
import syviza.definition.ObjectDef;

public final class SubScopePublisherFactory
{

    public SubScopePublisherFactory(Scope scope)
    {
        root = scope;
        // Every builder reuses this one array, so the children are fixed from here on.
        children = scope.splitScopes();
    }

    public final ColumnTable buildSources(ObjectDef columnQueries[], Attribute keys[])
    {
        // Table i belongs to child i; the synchronizer also receives the query definitions and the
        // keys.
        ColumnTable tables[] = new ColumnTable[children.length];
        for(int i = 0; i < children.length; i++)
            tables[i] = children[i].getParameters(columnQueries);

        return new CombinedTable(new ScopeSynchronizer(this, columnQueries, tables, keys));
    }

    public final ColumnTable buildFromContext(PublisherFactory factory)
    {
        List list = new ArrayList();
        for(int i = 0; i < children.length; i++)
            list.add(factory.createPublisher(children[i]));

        return new ConcatenatedTable((ColumnTable[])list.toArray(new ColumnTable[0]));
    }

    public final Publisher buildCombined(ObjectDef query, Object defaultValue)
    {
        List list = new ArrayList();
        Scope scopes[] = children;
        int count = scopes.length;
        for(int i = 0; i < count; i++)
        {
            Scope scope = scopes[i];
            list.add(scope.getCachedPublisher(query));
        }

        // Per-child cached publishers are merged by FirstMatchCombiner built with defaultValue; order of
        // children decides which match comes first.
        return Publishers.combine(new FirstMatchCombiner(defaultValue), (Publisher[])list.toArray(new Publisher[0]));
    }

    /**
     * Like buildCombined, except that each child's publisher comes from the provider and the
     * publishers become operands of a FunctionPublisher instead of going through
     * Publishers.combine.
     */
    public final Publisher buildCombinedWith(ScopedPublisherProvider provider, Object defaultValue)
    {
        List list = new ArrayList();
        Scope scopes[] = children;
        int count = scopes.length;
        for(int i = 0; i < count; i++)
        {
            Scope scope = scopes[i];
            list.add(provider.publisherFor(scope));
        }

        return new FunctionPublisher(new FirstMatchCombiner(defaultValue), (Operand[])list.toArray(new Publisher[0]));
    }

    /**
     * The function receives the children's publishers as operands, in child order.
     */
    public final Publisher buildCombinedWithSink(ScopedPublisherProvider provider, ValueFunction function)
    {
        List list = new ArrayList();
        Scope scopes[] = children;
        int count = scopes.length;
        for(int i = 0; i < count; i++)
        {
            Scope scope = scopes[i];
            list.add(provider.publisherFor(scope));
        }

        return new FunctionPublisher(function, (Operand[])list.toArray(new Publisher[0]));
    }

    /**
     * Same shape as buildCombinedWith, but asks each scope for getPublisher instead of a cached
     * publisher.
     */
    public final Publisher buildAlternate(ObjectDef query, Object defaultValue)
    {
        List list = new ArrayList();
        Scope scopes[] = children;
        int count = scopes.length;
        for(int i = 0; i < count; i++)
        {
            Scope scope = scopes[i];
            list.add(scope.getPublisher(query));
        }

        return new FunctionPublisher(new FirstMatchCombiner(defaultValue), (Operand[])list.toArray(new Publisher[0]));
    }

    public final Scope getRoot()
    {
        return root;
    }

    /**
     * Returns the internal array itself, so writes to it change what every builder iterates over.
     */
    public final Scope[] getChildren()
    {
        return children;
    }

    public final List flatten()
    {
        Scope rootOnly[] = new Scope[1];
        rootOnly[0] = root;
        // When the split produced exactly the root, the root is not listed twice; for example,
        // children [A, B] give [root, A, B] and children [root] give [root].
        if(Arrays.equals(rootOnly, children))
            return Arrays.asList(children);
        List list = new ArrayList();
        list.add(root);
        list.addAll(Arrays.asList(children));
        return list;
    }

    private final Scope root;
    private final Scope children[];
}
