/*
 * Presents an array of maps as a table: each map is a row, and each cell is a Publisher looked up
 * by Attribute key. The constructor makes every value of every map a dependency of one
 * FlagPublisher. Listener registration and the pending, dirty and complete states all forward to
 * that FlagPublisher. A mutable node always reports itself complete. Reads and writes index the
 * array directly by row, so a row must be below the map count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

/**
 * Presents a collection of Maps as a single Table.  Each map is
 * presented as a row, and its keys are the columns.
 */
public final class CompositeMapNode
  implements DescribedTreeNode, ColumnTable
{
  private FlagPublisher tvs;

  private final boolean mutable;

  private Map[] maps;

  public CompositeMapNode(final Map... maps)
  {
    this(false, maps);
  }

  public CompositeMapNode(
    final boolean mutable, final Map... maps)
  {
    tvs = new FlagPublisher();

    this.maps = maps;
    this.mutable = mutable;

    final List columns = new ArrayList();
    for (Map map : this.maps)
    {
      final Collection values = map.values();
      // Every value must be a Publisher, or the toArray into a Publisher array below throws
      // ArrayStoreException.
      columns.addAll(values);
    }

    tvs.addDependencies(
      (Dependency[]) columns.toArray(new Publisher[0]));
  }

  public void addListener(final Notifiable listener)
  {
    tvs.addListener(listener);
  }

  public void removeListener(final Notifiable listener)
  {
    tvs.removeListener(listener);
  }

  public Diagnostics getType()
  {
    return Diagnostics.EMPTY;
  }

  public Object[] getChildren()
  {
    return maps;
  }

  public boolean isComplete()
  {
    // A mutable node is always complete; otherwise completion waits on the cell publishers.
    return
      mutable == true ? true : tvs.dependenciesComplete();
  }

  /** Bound while complete (the name callers read as an operand's bound state). */
  public boolean isBound()
  {
    return isComplete();
  }

  public boolean isPending()
  {
    return tvs.isPending();
  }

  public boolean isDirty()
  {
    return tvs.isDirty();
  }

  public String getDescription()
  {
    return null;
  }

  public boolean setValue(
    final int row,
    final Attribute column,
    final Object value)
  {
    // Unlike getValue there is no null check, so the column must be a key of that row.
    final Publisher ref = (Publisher) maps[row].get(column);
    return ref.setValue(value);
  }

  public Object getValue(
    final int row,
    final Attribute column)
  {
    Object obj = null;

    final Publisher cell = (Publisher) maps[row].get(column);

    if (cell != null)
    {
      obj = cell.hasValue() ? cell.getValue() : null;
    }
    return obj;
  }

  public int getRowCount()
  {
    return maps.length;
  }

  public Attribute[] getColumns()
  {
    // Columns come only from the first map's keys, so at least one map is needed.
    final Collection keys = maps[0].keySet();

    return (Attribute[]) keys.toArray(
      new Attribute[0]);
  }
}
