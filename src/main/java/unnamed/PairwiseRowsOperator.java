/*
 * Pairs rows of two tables by index and lets the RowPairResolver held in the owner's publisher
 * turn each pair into entries for the owner's attribute. It gathers all the entries into one
 * RenderableValue. The inverse walks the rows of such a value and writes each cell listed under
 * the attribute back through its row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Row;
import portal.publishers.RenderableValue;
import portal.publishers.TableCell;

final class PairwiseRowsOperator implements TwoWayOperation {
  private ColumnTable left;
  private ColumnTable right;
  private RangeEvaluator owner;

  PairwiseRowsOperator(RangeEvaluator owner, ColumnTable left, ColumnTable right) {
    this.owner = owner;
    this.left = left;
    this.right = right;
  }

  public final Operand[] getOperands() {
    return new Operand[] {
      left, right, owner.publisher
    };
  }

  public final void inverse(Object obj) {
    RenderableValue rows = (RenderableValue)obj;
    Iterator iterator = rows.getRows().iterator();
    while(iterator.hasNext()) {
      Row binding = (Row)iterator.next();
      for(Iterator cells = ((List)binding.get(owner.attribute)).iterator(); cells.hasNext();) {
        binding.setRow((Cell)cells.next());
      }
    }
  }

  public final Object operate() {
    List results = new ArrayList();
    // Pairing stops at the shorter table, so tables of 3 and 5 rows pair only rows 0 to 2.
    for(int i = 0; i < left.getRowCount() && i < right.getRowCount(); i++) {
      TableCell leftRow = new TableCell(left, i);
      TableCell rightRow = new TableCell(right, i);
      results.addAll(((RowPairResolver)owner.publisher.getValue()).resolve(owner.attribute, leftRow, rightRow));
    }

    return new RenderableValue(results);
  }
}
