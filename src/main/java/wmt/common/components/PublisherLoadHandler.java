package wmt.common.components;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.FrameworkNode;
import unnamed.Scope;

import wmt.common.framework.ContextId;

/**
 * Follows the selected context of a PublisherPanel: binds its action bar, detail panel and circuit
 * publishers to the selected context, or hides them while nothing is selected.
 */
final class PublisherLoadHandler implements Notifiable
{
    private final PublisherPanel panel;
    private final Publisher selection;
    private final Scope context;

    PublisherLoadHandler(PublisherPanel panel, Publisher selection, Scope context)
    {
        this.panel = panel;
        this.selection = selection;
        this.context = context;
    }

    public final void update()
    {
        if (!selection.isBound() || selection.getValue() == null) {
            panel.actionBar.getPanel().setVisible(false);
            panel.detailPanel.setVisible(false);
            return;
        }
        Scope scope = context.withContext(new FrameworkNode((ContextId) selection.getValue()));
        panel.actionBar.bindModel(scope);
        panel.detailPanel.bindCircuit(scope);
        PublisherPanel.showCircuits(panel, scope);
    }
}
