/*
 * Rebuilds the tab pane of a TabbedView when every dependency of its fetcher is valid, and empties
 * it otherwise. Each tab pair's factory is first asked for a panel in the main context. Only if it
 * gives none is it asked once per collected context, adding one tab per panel. Each title joins
 * the pair's label with the value of that context's publisher.
 */
package wmt.common.app;

import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.PanelProvider;
import unnamed.Pair;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ContextId;

final class TabRefresher implements Notifiable
{
    private final ContextId          target;
    private final List               targets;
    private final Map                publishers;
    private final Scope             context;
    private TabbedView owner;

    TabRefresher(TabbedView tabbedView, ContextId target, List targets, Map publishers, Scope context)
    {
        owner = tabbedView;
        this.target     = target;
        this.targets    = targets;
        this.publishers = publishers;
        this.context    = context;
    }

    public final void call()
    {
        if(owner.fetcher.allValid())
        {
            owner.tabbedPane.removeAll();
            for(final Pair pair : owner.tabSpecs)
            {
                System.out.println(target + " " + ((String)pair._x));
                // The targets list begins with the main framework id, so the fallback loop asks
                // for that context a second time before the others.
                if(!addTab(pair, target))
                    for(final ContextId contextId : (List<ContextId>)targets)
                        addTab(pair, contextId);
            }
        }
        else
        {
            owner.tabbedPane.removeAll();
            return;
        }
    }

    private boolean addTab(Pair pair, ContextId contextId)
    {
        final PanelProvider provider = ((ScreenPanelFactory)pair._y).resolve(context.withFramework(contextId), null);
        // A null provider means the factory has no panel for this context; returning false makes
        // call try the other contexts.
        if(provider == null)
            return false;
        final JPanel component = provider.getPanel();
        owner.tabbedPane.addTab(((String)pair._x) + " " + ((String)((Publisher)publishers.get(contextId)).getValue()), component);
        return true;
    }
}
