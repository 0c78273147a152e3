/*
 * Applicability filter whose result for a row depends on how many rows the builder's raw set holds
 * compared with the builder's header limit.
 */
package unnamed;

import portal.publishers.Cell;

final class ThresholdFilter implements Applicability {

  private DetailPanelBuilder builder;

  ThresholdFilter(DetailPanelBuilder parent) {
    this.builder = parent;
  }

  /**
   * At or above the limit only selected rows pass; with two rows or fewer below it only unselected
   * rows pass; otherwise every row passes. Example with limit 5: 5 rows keeps selected rows, 2
   * rows keeps unselected rows, 3 rows keeps all.
   */
  public final boolean applies(Object data) { // data will be Cell
    Cell cell = (Cell) data;
    final int rowCount = this.builder.helper.getRawSet().getRowCount();
    // The header value must be a Decimal; it is cut to an int before the comparison.
    final int limit = ((Decimal) this.builder.headerValue.getValue()).intValue();
    boolean result = true;
    if (rowCount >= limit) {
      result = (Boolean)cell.getValue(SelectionColumn.selectedColumn);
    } else {
      if (rowCount <= 2) {
        result = !(Boolean)cell.getValue(SelectionColumn.selectedColumn);
      }
      else {
        result = true;
      }
    }
    return result;
  }
}
