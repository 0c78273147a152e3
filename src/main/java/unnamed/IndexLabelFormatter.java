/*
 * A cell value source that accepts no value and renders a row index as a one-based label.
 */
package unnamed;

final class IndexLabelFormatter implements portal.publishers.CellValueSource {
   private IndexLabelFormatter(byte marker) {
   }

   public final boolean accepts(portal.publishers.Cell cell, Object value) {
      return false;
   }

   public final Object getInterfaceName(portal.publishers.Cell cell) {
      StringBuffer buffer = new StringBuffer();
      // Appends prefix, index plus one, and ")"; an index model of 0 gives the prefix followed by
      // "1)".
      return buffer.append(AttributeKeys.INDEX_LABEL_PREFIX.format(false, new String[0])).append(((Decimal)cell.getIndexPublisher().getModel()).intValue() + 1).append(")").toString();
   }

   /**
    * Delegates to the private constructor, which ignores its byte.
    */
   IndexLabelFormatter() {
      this((byte)0);
   }
}
