/*
 * Reads PRIORITY_VALUE from every table row through TagMapper.readField, boxes each value and
 * returns them as a list; the publishers argument is not read.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.TreeSet;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CheckBoxSlotSelectorWidget;

import syviza.definition.PortDefinitions;

final class SortedValueListBuilder implements ExpressionFunction
{

  private ColumnTable table;


  SortedValueListBuilder( final ColumnTable table)
  {
    this.table = table;
  }


  /**
   * Returns the distinct priority values in ascending order.
   */
  public final Object evaluate( final Publisher[] publishers)
  {
    final SortedValueListBuilder defaultloader1 = this;
    final TreeSet list = new TreeSet();
    // A table with no rows gives an empty list.
    for (int i = 0; i < defaultloader1.table.getRowCount(); i++){
      list.add( CheckBoxSlotSelectorWidget.boxInteger( TagMapper.readField( PortDefinitions.PRIORITY_VALUE, i,
                            defaultloader1.table)));
    }
    return new ArrayList( list);
  }
}
