/*
 * Builds one output row per group of primary-key values. The groups are the partitions publisher's
 * collection of key sets, plus a singleton set for each table key that no partition covers.
 * getRows finds the table rows in each group and, for every source-to-output attribute pair,
 * collects those rows' distinct values into a set under the output attribute. transformRows goes
 * the other way: it reads each row's key set under secondaryKey, finds the matching table rows and
 * writes back any value the group agrees on. Both rely on keyPairs, filled by the constructor and
 * addPair.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;

import unnamed.CheckBoxSlotSelectorWidget;

public final class PartitionMapper implements TableSchema
{
  private final Attribute secondaryKey, primaryKey;
  /**
   * Maps each source column of the table to the output attribute its grouped values go under; the
   * constructor's default pair makes each output row carry its group's primary keys under
   * secondaryKey.
   */
  private final Map keyPairs;
  private final Publisher partitions;
  private final ColumnTable table;

  public PartitionMapper(Publisher partitions, ColumnTable target, Attribute primaryKey, Attribute secondaryKey)
  {
    keyPairs = new HashMap();
    this.partitions = partitions;
    table = target;

    // add default pair
    keyPairs.put(primaryKey, secondaryKey);
    this.primaryKey = primaryKey;
    this.secondaryKey = secondaryKey;
  }

  public final void addPair(Attribute key, Attribute value)
  {
    keyPairs.put(key, value);
  }

  /**
   * Returns the output attributes in HashMap iteration order, which is not tied to the order of
   * addPair calls.
   */
  public final Attribute[] getColumns2()
  {
    int count = 0;
    Attribute[] values = new Attribute[keyPairs.size()];
    
    for (Iterator i = keyPairs.values().iterator(); i.hasNext();)
    {
      values[count++] = (Attribute)i.next();
    }
    
    return values;
  }

  public final Dependency[] getRowDefinitions()
  {
    return new Dependency[] { table, partitions };
  }

  /**
   * Example: partitions {{A,B}} with table rows 0:A, 1:C, 2:B give groups {A,B} and {C}; A and B
   * both map to rows {0,2} and C to {1}. Row 0 then yields one row built from rows 0 and 2 and
   * marks both used, row 1 yields a row for C, and row 2 is skipped, so two rows result.
   */
  public final List getRows()
  {
    Map partitionMap = new HashMap();
    Set groups = computeGroups();

    for (Iterator g = groups.iterator(); g.hasNext();)
    {
      Set group = (Set)g.next();

      // map out key values to row sets
      SortedSet columnValues;

      // Each member of the group receives its own set with the same row indices, so a lookup by
      // any of the group's keys finds the whole group.
      for (Iterator m = group.iterator(); m.hasNext();)
      {
        columnValues = new TreeSet();
            
        // find rows making up partitions
        for (int t=0; t < table.getRowCount(); t++)
        {
          if (group.contains(table.getValue(t, primaryKey)))
          {
            columnValues.add(CheckBoxSlotSelectorWidget.boxInteger(t));
          }
        }
        
        // take key and use it!
        partitionMap.put(m.next(), columnValues);
      }
    }

    // now drive for rows and copy in
    List rowList = new ArrayList();
    Set usedRows = new HashSet();

    for (int t=0; t < table.getRowCount(); t++)
    {
      // Once a group is emitted all its row indices are in usedRows, so its later rows add
      // nothing.
      if (!usedRows.contains(CheckBoxSlotSelectorWidget.boxInteger(t)))
      {
        Map valueMap = new HashMap();

        // see if there are other rows involved
        SortedSet rows = (SortedSet)partitionMap.get(table.getValue(t, primaryKey));
          
        if (rows != null)
        {
          usedRows.addAll(rows);

          // compute all values in one go!
          for (Iterator m = keyPairs.entrySet().iterator(); m.hasNext();)
          {
            Map.Entry entry = (Map.Entry)m.next();
            // A HashSet keeps only distinct values, so a group whose rows agree on a column gives
            // a one-element set, which is what propagateValue looks for.
            Set values = new HashSet();

            for (Iterator r = rows.iterator(); r.hasNext();)
            {
              int row = ((Integer)r.next()).intValue();
              values.add(table.getValue(row, (Attribute)entry.getKey()));
            }
            
            valueMap.put(entry.getValue(), values);
          }

          rowList.add(new Row(valueMap));
        }
      }
    }

    return rowList;
  }

  /**
   * Works on a new HashSet, so the singleton groups are not added to the publisher's own
   * collection.
   */
  private Set computeGroups()
  {
    Set pSet = new HashSet((Collection)partitions.getValue());
    Set allKeys = new HashSet();

    for (Iterator s = pSet.iterator(); s.hasNext();)
    {
      Set row = (Set)s.next();
      allKeys.addAll(row);
    }

    for (int r=0; r < table.getRowCount(); r++)
    {
      Object key = table.getValue(r, primaryKey);

      // A key outside every partition becomes its own one-key group, so each table row falls in at
      // least one group.
      if (!allKeys.contains(key))
      {
        Set partitionSet = new HashSet();
        partitionSet.add(key);

        pSet.add(partitionSet);
      }
    }
    return pSet;
  }

  /**
   * Expects each row's secondaryKey value to be the set of primary keys getRows stored there;
   * every table row with one of those keys receives the row's agreed values. Returns null rather
   * than a list.
   */
  public final List transformRows(List rows)
  {
    for (Iterator i = rows.iterator(); i.hasNext();)
    {
      Row row = (Row)i.next();
      Set groups = (Set)row.get(secondaryKey);

      // collect the table rows whose primary key is in the group
      List targetRows = new ArrayList();

      for (Iterator g = groups.iterator(); g.hasNext();)
      {
        Object key = g.next();

        for (int t=0; t < table.getRowCount(); t++)
        {
          if (key.equals(table.getValue(t, primaryKey)))
          {
            targetRows.add(CheckBoxSlotSelectorWidget.boxInteger(t));
          }
        }
      }

      for (Iterator j = targetRows.iterator(); j.hasNext();)
      {
        int targetRow = ((Integer)j.next()).intValue();
        propagateValue(row, targetRow);
      }
    }
    return null;
  }

  private void propagateValue(Row row, int targetRow)
  {
    Set values;

    // propagate 
    for (Iterator i = keyPairs.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry)i.next();
      values = (Set)row.get((Attribute)entry.getValue());

      // check that single value exists :)
      if (values.size() == 1 && !primaryKey.equals(entry.getValue()))
      {
        Object value = values.iterator().next();

        // this means the keys must be bound
        if (((Attribute)entry.getKey()).isWritable() && ((Attribute)entry.getValue()).isWritable())
        {
          table.setValue(targetRow, (Attribute)entry.getKey(), value);
        }
      }
    }
  }

  public final Integer getRowLimit()
  {
    return null;
  }
}
