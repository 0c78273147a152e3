/*
 * Creates one MarkerLayer per request and keeps it. After each addition every row gets its index
 * and the new total, so three rows get (0, 3), (1, 3) and (2, 3).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.components.ComponentView;

public final class RowCollection implements ComponentViewFactory {
   private List rows = new ArrayList();

   public final ComponentView createComponent(MarkerSource source) {
      MarkerLayer newRow = new MarkerLayer(source);
      this.rows.add(newRow);

      // every row is told its position among all rows
      for(int i = 0; i < this.rows.size(); ++i) {
         ((MarkerLayer)this.rows.get(i)).setRowWindow(i, this.rows.size());
      }

      return newRow;
   }
}
