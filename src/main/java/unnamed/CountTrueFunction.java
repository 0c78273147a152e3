package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Evaluator2;
import portal.publishers.Publisher;
import syviza.definition.ProtocolDefinitions;

/**
* Evaluator function that counts the enabled bundles in a bundle list and
* returns the lesser of this count and the number of rows in the list.
*/
  final class CountTrueFunction implements Evaluator2 {
    CountTrueFunction() { }
    
    public final Object evaluate(Publisher[] arg) {
      final ColumnTable bundleList = (ColumnTable)arg[0].getValue();
      final int result = countEnabled(bundleList);
      // Capped at the row count because countEnabled starts at one. For example, 3 rows with 3
      // enabled gives 4, so the result is 3.
      return new Decimal(Math.min(result, bundleList.getRowCount()));
    }
    /**
     * Every row must hold a non-null Boolean under ENABLED_KEY; a null unboxes and throws
     * NullPointerException.
     */
    public static int countEnabled(ColumnTable bundleList) {
      // The count starts at one, so an empty list gives 1. evaluate caps that to 0.
      int result = 1; // count starts at one
      for(int i = 0; i < bundleList.getRowCount(); i++) {
        if((Boolean)bundleList.getValue(i, ProtocolDefinitions.ENABLED_KEY)) {
          result++;
        }
      }
      return result;
    }
  }
