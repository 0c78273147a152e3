/*
 * Cell editor that shows a RadioGroup in place of a text field. Each start of editing builds a new
 * group, attaches a RadioSelectionListener to every button, and lets a DefaultCellEditor prepare a
 * text-field component that the group gets along with the value. getCellEditorValue reads the most
 * recent group. Registered listeners are told when editing stops or is cancelled.
 */
package portal.config.ethernet.qos;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

final class TableEditor implements TableCellEditor
{


  public TableEditor(final int left, final int right, final boolean editable)
  {
    listeners = new ArrayList();
    delegate = new DefaultCellEditor(new JTextField());
    leftPad = left;
    rightPad = right;
    allowEdit = editable;
  }



  public final Component getTableCellEditorComponent(
           final JTable table, final Object value,
      final boolean isSelected, final int row, final int column)
  {
    // A new group is made on each call, so getCellEditorValue reflects only the cell edited last;
    // before the first call the field is null.
    radioGroup= new RadioGroup(leftPad, rightPad, true, allowEdit);
    for (final Iterator iterator = radioGroup.buttons.iterator(); iterator.hasNext();) {
      final JRadioButton radioButton = (JRadioButton) iterator.next();
      radioButton.addChangeListener( new RadioSelectionListener(this, radioButton));
    }

    // The delegate's component is used only to pass the table's styling for this cell into the
    // group.
    final JComponent component =
        (JComponent)delegate.getTableCellEditorComponent(table, value, isSelected, row, column);
    radioGroup.setValue(component, value);
    return radioGroup.panel;
  }

  public final void addCellEditorListener(
          final CellEditorListener cellEditorListener)
  {
    listeners.add(cellEditorListener);
  }

  public final void cancelCellEditing()
  {
    final ChangeEvent event =  new ChangeEvent(this);
    // Listeners are notified from a copy, so one that removes itself during the callback does not
    // disturb the loop.
    for (final Iterator iterator = (new ArrayList(listeners))
             .iterator(); iterator.hasNext();) {
      ((CellEditorListener) iterator.next()).editingCanceled(event);
    }

  }


  public final Object getCellEditorValue()
  {
    return radioGroup.getValue();
  }


  /**
   * Every event starts editing; there is no click-count check.
   */
  public final boolean isCellEditable( final EventObject eventObject)
  {
    return true;
  }

  public final void removeCellEditorListener(
          final CellEditorListener cellEditorListener)
  {
    listeners.remove(cellEditorListener);
  }

  public final boolean shouldSelectCell( final EventObject eventObject)
  {
    // Clicking into the editor never changes the table's row selection.
    return false;
  }

  /**
   * No validation takes place: listeners are told in registration order and the edit always stops.
   */
  public final boolean stopCellEditing()
  {
    final ChangeEvent event =  new ChangeEvent(this);
    for (final Iterator iterator = (new ArrayList(listeners))
             .iterator(); iterator.hasNext();) {
      ((CellEditorListener) iterator.next()).editingStopped(event);
    }

    return true;
  }

  private RadioGroup radioGroup;
  private final List listeners;
  private final DefaultCellEditor delegate;
  private final int leftPad;
  private final int rightPad;
  private final boolean allowEdit;
}
