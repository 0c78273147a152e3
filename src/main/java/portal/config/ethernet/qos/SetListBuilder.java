/*
 * Builds a list of one-element sets, one per row of a table column, plus an empty set, sorted and
 * deduplicated by CollectionComparator; the publishers are not read.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.TreeSet;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CollectionComparator;
import unnamed.CheckBoxSlotSelectorWidget;

import syviza.definition.ObjectDef;

final class SetListBuilder implements ExpressionFunction
{

  private ColumnTable table;
  private ObjectDef column;

  SetListBuilder( final ColumnTable table, final ObjectDef column)
  {
    this.table = table;
    this.column = column;
  }

  public final Object evaluate(final Publisher[] publishers)
  {
    final SetListBuilder defaultloader1 = this;
    final TreeSet list = new TreeSet(new CollectionComparator());
    // The empty set is added first, so the result has at least one entry even when the table has
    // no rows.
    list.add(new TreeSet());
    for (int i = 0; i < defaultloader1.table.getRowCount(); i++) {
      final TreeSet list1;
      (list1 = new TreeSet()).add(CheckBoxSlotSelectorWidget.boxInteger(TagMapper.readField(defaultloader1.column, i,
                         defaultloader1.table)));
      list.add(list1);
    }

    return new ArrayList(list);
  }
}
