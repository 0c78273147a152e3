package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
   * This object is a JTable whose column header renderer has been replaced
   * with an object that bases the header text on the selectable table model.
   * Clicks on the table header are passed on to the model.
   */

public final class SortableTable
   extends EditableTable
{
   /**
    * One renderer instance serves every column header.
    */
   private SortHeaderRenderer headerRenderer = new SortHeaderRenderer(this);

   public SortableTable()
   {
      super(true);
      this.getTableHeader().addMouseListener(new ClickListener(this));
   }

   public final void setModel( TableModel model)
   {
      // Only checked when assertions are enabled; otherwise a wrong model fails later in
      // getSortModel's cast.
      assert model instanceof SelectableTableModel;

      super.setModel(model);
   }

   final SelectableTableModel getSortModel()
   {
      TableModel model = this.getModel();

      assert model instanceof SelectableTableModel;

      return (SelectableTableModel) model;
   }

   public final void addColumn( TableColumn column)
   {
      super.addColumn(column);
      // Set after the superclass adds the column so every added column gets the sort header,
      // replacing any renderer it had.
      column.setHeaderRenderer(this.headerRenderer);
   }

   protected final TableModel createDefaultDataModel()
   {
      // Gives the table a model before the caller sets a selectable one.
      return new EmptyTableModel(this);
   }

   /**
    * Passes a click on a header column to the model, as a model column index.
    */
   static void headerClicked( SortableTable table, MouseEvent event)
   {
      SelectableTableModel model = table.getSortModel();
      int columnAtPoint;
      // A click outside any column gives -1 and is ignored.
      if ((columnAtPoint = table.getTableHeader().columnAtPoint(event.getPoint())) != -1)
      {
         // Converted because the user may have reordered the view columns.
         model.setSelectedIndex(table.convertColumnIndexToModel(columnAtPoint));
      }
   }

   /**
    * Sets the label's accessible description, preceded by the prefix if one
    * is given.
    */
   static void setAccessibleDescription( SortableTable table, JLabel label, String prefix, String text)
   {
      // An empty prefix is treated like none, so no leading space appears.
      if (prefix != null && prefix.length() > 0)
      {
         label.getAccessibleContext().setAccessibleDescription(prefix + " " + text);
         return;
      }
      label.getAccessibleContext().setAccessibleDescription(text);
   }
}
