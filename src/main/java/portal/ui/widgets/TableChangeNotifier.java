/*
 * Casts each accepted object to a TableModelListener and sends it a TableModelEvent for the model,
 * which Swing treats as all rows changed.
 */
package portal.ui.widgets;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import unnamed.ValueSink;

final class TableChangeNotifier
	implements ValueSink
{
	private PublisherTableModel model;


	TableChangeNotifier(PublisherTableModel model)
	{
		this.model = model;
	}


	public final void accept(Object listener)
	{
		((TableModelListener)listener).tableChanged(new TableModelEvent(model));
	}
}
