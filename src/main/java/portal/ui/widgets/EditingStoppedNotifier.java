/*
 * Serves as a per-listener callback: accept casts each item to CellEditorListener and reports
 * editing stopped with the one stored ChangeEvent.
 */
package portal.ui.widgets;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import unnamed.ValueSink;

final class EditingStoppedNotifier
  implements ValueSink
{
  private ChangeEvent event;

  EditingStoppedNotifier(FormattedCellEditor editor, ChangeEvent event)
  {
    this.event = event;
  }

  public final void accept(Object item)
  {
    ((CellEditorListener)item).editingStopped(this.event);
  }
}
