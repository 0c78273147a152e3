/*
 * A table cell editor showing a radio button that stands for one fixed value. The button is
 * selected when the cell holds that value. The edit result is that value if the button ends up
 * selected, and otherwise the cell's prior value. Each call to getTableCellEditorComponent builds
 * a new button wired through CellEditorStopper and records the prior value, so getCellEditorValue
 * must come after at least one such call. Listener notification walks a copy of the list, so
 * listeners may add or remove listeners while being notified.
 */
package unnamed;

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
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public final class RadioButtonCellEditor implements TableCellEditor {
  public RadioButtonCellEditor(Object value_) {
    this.value = value_;
  }

  public Object getCellEditorValue() {
    return radioButton.isSelected() ? value : lastValue;
  }

  public boolean isCellEditable(EventObject anEvent) {
    return true;
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    return false;
  }

  public boolean stopCellEditing() {
    ChangeEvent e = new ChangeEvent(this);
    Iterator it = new ArrayList(listeners).iterator();
    while (it.hasNext()) {
      CellEditorListener l = (CellEditorListener) it.next();
      l.editingStopped(e);
    }
    // Always reports that editing stopped.
    return true;
  }

  public void cancelCellEditing() {
    ChangeEvent e = new ChangeEvent(this);
    Iterator it = new ArrayList(listeners).iterator();
    while (it.hasNext()) {
      CellEditorListener l = (CellEditorListener) it.next();
      l.editingCanceled(e);
    }
  }

  public void addCellEditorListener(CellEditorListener l) {
    listeners.add(l);
  }

  public void removeCellEditorListener(CellEditorListener l) {
    listeners.remove(l);
  }

  /**
   * Returns a centered radio button that is selected when the cell
   * holds this editor's value, using the text editor's background.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    radioButton = new JRadioButton();
    radioButton.setHorizontalAlignment(SwingConstants.CENTER);
    radioButton.addChangeListener(new CellEditorStopper(this));
    JComponent o = (JComponent) editor.getTableCellEditorComponent(table, value, isSelected, row, column);
    radioButton.setBackground(o.getBackground());
    radioButton.setSelected(Preconditions.equalsNullSafe(value, this.value));
    // The prior value is kept so that a deselected button gives the cell its old value back
    // unchanged.
    lastValue = value;
    return radioButton;
  }

  private final List listeners = new ArrayList();
  private final DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
  private final Object value;
  JRadioButton radioButton;
  private Object lastValue;
}
