/*
 * Defines a narrow table column for an Attribute whose cells are drawn by a button renderer and
 * edited by a check-box based editor, both created with this column as their owner. The cell value
 * lives in a plain field that getValue and setValue read and write without checks. Both add
 * methods wrap the given listener and attach it to the ellipsis button, so either kind fires when
 * that button is pressed.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

public class ButtonCellEditorBase
  extends AbstractTableColumn
{
  final JButton browseButton = new JButton("...");
  final JButton ellipsisButton = new JButton("...");
  Object value;
  TableCellRef owner;
  private TableCellRenderer renderer;
  TableCellEditor editor;
  
  public ButtonCellEditorBase(Attribute attribute)
  {
    super("", attribute, true);
    
    new ArrayList();
    
    renderer = new ButtonCellRenderer(this);
    editor = new CheckBoxCellEditor(this, new JCheckBox());
    
    // Column width and both buttons' preferred sizes are all 10, so the button fills the cell's
    // narrow width.
    setWidth(10, false);
    ellipsisButton.setPreferredSize(new Dimension(10, 10));
    browseButton.setPreferredSize(new Dimension(10, 10));
    setFilter(new DisplaySettings().withHidden(false));
  }
  
  public final TableCellEditor getCellEditor()
  {
    return editor;
  }
  
  public final TableCellRenderer getCellRenderer()
  {
    return renderer;
  }
  
  public final Object getValue()
  {
    return value;
  }
  
  public final void setValue(Object newValue)
  {
    value = newValue;
  }
  
  public final void addActionListener(ActionListener l)
  {
    ellipsisButton.addActionListener(new StopEditingListener(this, l));
  }
  
  public final void addBrowseListener(CellBrowseHandler l)
  {
    ellipsisButton.addActionListener(new EditCommitListener(this, l));
  }
}
