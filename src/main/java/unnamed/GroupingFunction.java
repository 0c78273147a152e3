/*
 * Groups the rows of a ColumnTable by their values in the attributes listed in the
 * CombinedPublisher's parts. It returns a HashMap from each list of key values to the rows that
 * have it; the operands are not read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;

final class GroupingFunction
  implements ExpressionFunction
{
  private ColumnTable source;
  private CombinedPublisher columns;
  
  GroupingFunction(CombinedPublisher publisher, ColumnTable table)
  {
    this.columns = publisher;
    this.source = table;
  }
  
  public final Object compute(Publisher[] operands)
  {
    HashMap map = new HashMap();
    for (int i = 0; i < source.getRowCount(); i++)
    {
      Row row = new Row(source, i);
      List list = new ArrayList();
      Attribute[] attributes = columns.parts;
      int count = attributes.length;
      for (int k = 0; k < count; k++)
      {
        Attribute attribute = attributes[k];
        list.add(row.get(attribute));
      }
      // Lists compare element by element, so rows with equal values in every listed column share
      // one key; for example, parts [a, b] and rows (1,2), (1,2), (1,3) give two groups.
      List group = (List)SetUtils.putIfAbsent(map, list, new ArrayList());
      group.add(row);
    }
    return map;
  }
}
