/*
 * Tells a table listener that the whole model has changed. Each value passed to accept must be a
 * TableModelListener, and any other type throws ClassCastException. A TableModelEvent built only
 * from the source means that all rows changed.
 */
package portal.diagnostics.ethernet;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import unnamed.ValueSink;

final class TableModelNotifier
    implements ValueSink
{
    TableModelNotifier(FilterTableModel model)
    {
        this.model = model;
    }

    public final void accept(Object value)
    {
        ((TableModelListener)value).tableChanged(new TableModelEvent(model));
    }

    private FilterTableModel model;
}
