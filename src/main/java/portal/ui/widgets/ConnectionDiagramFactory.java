/*
 * Produces a new ConnectionDiagramPanel for each scope and model accessor passed to create. The
 * three-argument constructor also binds content to the given component, using a
 * ConditionalRunnable built from this factory, the content and the callback; the ComponentBinder
 * it uses is not kept in a field.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.Scope;

import wmt.common.components.ModelViewFactory;
import wmt.common.components.RefreshableComponent;
import wmt.common.components.ConnectionDiagramPanel;
import wmt.common.components.ModelAccessor;

public class ConnectionDiagramFactory
	implements ModelViewFactory
{
	public ConnectionDiagramFactory(Publisher content, JComponent component, Notifiable callback)
	{
		new ComponentBinder().bind(content, component, new ConditionalRunnable(this, content, callback));
	}


	public ConnectionDiagramFactory()
	{
	}


	public RefreshableComponent create(Scope scope, ModelAccessor accessor)
	{
		return new ConnectionDiagramPanel(scope, accessor);
	}
}
