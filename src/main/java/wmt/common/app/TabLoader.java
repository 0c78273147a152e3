/*
 * TabbedView binds this to its protected publisher. On call it collects the scope's own framework
 * id plus the ids the publisher holds. It maps each id to the group of that context's circuit view
 * model, then attaches those groups to the view's fetcher with a TabRefresher that rebuilds the
 * tabs.
 */
package wmt.common.app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.CircuitViewModel;
import unnamed.Scope;

import wmt.common.framework.ContextId;

final class TabLoader implements Notifiable
{
    private Publisher      source;
    private Scope context;
    private TabbedView     owner;

    TabLoader(TabbedView tabbedView, Publisher publisher, Scope scope)
    {
        owner   = tabbedView;
        source  = publisher;
        context = scope;
    }

    public final void call()
    {
        final Map  groups = new HashMap();
        final List contextIds = new ArrayList();
        // Without a value nothing is collected, and the refresher is attached with no dependencies
        // and an empty id list.
        if(source.hasValue())
        {
            contextIds.add(context.getFramework());
            contextIds.addAll((Collection)source.getValue());
            for(final ContextId contextId : (List<ContextId>)contextIds)
                groups.put(contextId, CircuitViewModel.forContext(context.withFramework(contextId)).getGroup());
        }

        owner.fetcher.attach((Dependency[])groups.values().toArray(new Dependency[0]), owner.panel, new TabRefresher(owner, context.getFramework(), contextIds, groups, context));
    }
}
