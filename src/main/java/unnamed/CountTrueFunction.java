package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.ProtocolDefinitions;

/**
* Evaluator function that counts the enabled bundles in a bundle list and
* returns the lesser of this count and the number of rows in the list.
*/
  final class CountTrueFunction implements ExpressionFunction {
    CountTrueFunction() { }
    
    public final Object evaluate(Publisher[] arg) {
      final ColumnTable bundleList = (ColumnTable)arg[0].getValue();
      final int result = countEnabled(bundleList);
      // countEnabled starts at one, so one is taken off. For example, 3 rows with 1 enabled
      // gives 2, so the result is 1.
      return new Decimal(result - 1);
    }
    /**
     * Every row must hold a non-null Boolean under ENABLED_KEY; a null unboxes and throws
     * NullPointerException.
     */
    public static int countEnabled(ColumnTable bundleList) {
      // The count starts at one, so an empty list gives 1. evaluate takes that one off.
      int result = 1; // count starts at one
      for(int i = 0; i < bundleList.getRowCount(); i++) {
        if((Boolean)bundleList.getValue(i, ProtocolDefinitions.ENABLED_KEY)) {
          result++;
        }
      }
      return result;
    }
  }
