package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class provides a mechanism to display cells differently depending
 * upon the stripe interval.  Just like the name suggests, the rows are
 * "striped" according to the defined interval.
 */
public class StripedCellRenderer
   extends DefaultTableCellRenderer
{
   private Color stripeColor = null;
   private int stripeInterval = 1;

   public StripedCellRenderer()
   {
      this((Color) null, 1);
   }

   public StripedCellRenderer( Color color, int interval)
   {
      this.stripeColor = color;
      this.stripeInterval = interval;
   }

   public final void setStripeInterval( int interval)
   {
      this.stripeInterval = interval;
   }

   public final void setStripeColor( Color color)
   {
      this.stripeColor = color;
   }

   protected final Color backgroundFor( int row, JTable table)
   {
      // Zero interval or no color disables striping. Example: interval 2 stripes rows 2, 3, 6, 7
      // because row / 2 is odd there.
      return this.stripeColor != null && stripeInterval != 0 && row / this.stripeInterval % 2 == 1 ? this.stripeColor : table.getBackground();
   }

   public Component getTableCellRendererComponent( JTable table, Object value, boolean select, boolean focus, int row, int column)
   {
      super.getTableCellRendererComponent(table, value, select, focus, row, column);
      // Selection background wins over the stripe color.
      if (select)
      {
         this.setBackground(table.getSelectionBackground());
      }
      else
      {
         this.setBackground(this.backgroundFor(row, table));
      }

      // Returns this shared renderer, so its background must be reset on every call.
      return this;
   }
}
