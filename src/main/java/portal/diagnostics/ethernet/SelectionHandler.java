/*
 * Binds a host ShapePanel to one publisher that combines a list of items, giving it a
 * RefreshListener that holds this handler and the combined publisher, and attaches the same
 * publisher to the debug panel. Every setItems call goes through the one ComponentBinder kept by
 * the handler.
 */
package portal.diagnostics.ethernet;

import java.util.List;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.PublisherDebugPanel;
import unnamed.PublisherUtil;
import unnamed.ShapePanel;

public final class SelectionHandler
{
    public SelectionHandler(ShapePanel host)
    {
        this.host = host;
    }

    public final void setItems(List items)
    {
        Publisher publisher = PublisherUtil.combinePublishers(items);
        selector.bind(publisher, host, new RefreshListener(this, publisher));
        PublisherDebugPanel.attachPublisher(host, publisher);
    }

    final ShapePanel host;
    private final ComponentBinder selector = new ComponentBinder();
}
