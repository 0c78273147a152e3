/*
 * Stores a PublishedTable's cells as one Map from Attribute to ObservedValue per row, creating
 * rows and cells on first use. Reads and writes by index apply only to columns published by the
 * owner's definitions. Loaded data arrives through setByInstance, where each new instance key
 * claims the next unclaimed row in arrival order. reset, clearRows and removeUnchanged drop
 * claims, cells or rows, and attach hands every modified cell to a ComponentController with a
 * commit callback.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;
import unnamed.ComponentController;
import unnamed.IntValue;
import unnamed.ScopeSource;
import unnamed.TableObjectKey;
import syviza.definition.ObjectDef;

final class RowStore
{
    /**
     * One Map of Attribute to ObservedValue per row; a row may hold cells for only some columns.
     */
    final List rows;

    private final Notifiable listener;
    /**
     * Maps an instance key to that row's Map itself; its size is also the position of the next row
     * setByInstance will claim.
     */
    private Map rowIndexByKey;
    private PublishedTable owner;

    public RowStore(PublishedTable owner, Notifiable listener)
    {
        this.owner = owner;
        rows = new ArrayList();
        rowIndexByKey = new HashMap();
        this.listener = listener;
    }

    public final int getRowCount()
    {
        return (rows.size());
    }

    public final Object getValue(int index, Attribute attribute)
    {
        // Reads past the last row or of unpublished columns return null without creating a row,
        // because the check runs before getCell.
        if (PublishedTable.isPublishedColumn(attribute,
                owner.definition.getDefinitions()) && index < rows.size())
        {
            return (getCell(index, attribute).getValue());
        }

        return (null);
    }

    public final Object getRawValue(int index, Attribute attribute)
    {
        if (PublishedTable.isPublishedColumn(attribute,
                owner.definition.getDefinitions()) && index < rows.size())
        {
            // Returns the cell's pending value rather than its value, under the same column and
            // row checks as getValue.
            return (getCell(index, attribute).getPending());
        }

        return (null);
    }

    private ObservedValue getCell(int index, Attribute attribute)
    {
        Map map;

        // Pads with empty rows up to the index: with 2 rows, index 5 adds four maps for rows 2 to
        // 5.
        while (rows.size() <= index)
        {
            rows.add(new HashMap());
        }

        if (!(map = ((Map)rows.get(index))).containsKey(attribute))
        {
            // Every cell is created on first access with the store's shared listener.
            map.put(attribute, new ObservedValue(listener));
        }

        return ((ObservedValue)map.get(attribute));
    }

    public final boolean setValue(int index, Attribute attribute, Object value)
    {
        if (PublishedTable.isPublishedColumn(attribute,
                owner.definition.getDefinitions()))
        {
            // No bounds check here, so writing a published column past the end grows the table
            // through getCell; an unpublished column returns false without creating a row.
            return (getCell(index, attribute).setValue(value));
        }

        return (false);
    }

    public final void setByInstance(IntValue key, Attribute attr,
        Object value)
    {
        Map map;

        // A new key claims the row at position rowIndexByKey.size(): with 3 rows and 1 key
        // claimed, the next key takes rows.get(1); once every row is claimed a new empty row is
        // appended.
        if ((map = ((Map)rowIndexByKey.get(key))) == null)
        {
            if (rows.size() > rowIndexByKey.size())
            {
                map = ((Map)rows.get(rowIndexByKey.size()));
            }
            else
            {
                map = new HashMap();

                rows.add(map);
            }

            rowIndexByKey.put(key, map);
        }

        // Unlike setValue, no published-column check applies, and the value goes to the cell's
        // pending value.
        if (!map.containsKey(attr))
        {
            map.put(attr, new ObservedValue(listener));
        }

        ((ObservedValue)map.get(attr)).setPending(value);
    }

    public final void attach(ComponentController controller,
        TableObjectKey key)
    {
        IntValue index;

        // For each row the instance key is read from the owner's row store and bound through key;
        // only cells already modified are attached, each with a commit callback for that cell.
        for (int row = 0; row < getRowCount(); row++)
        {
            index = (IntValue)owner.rowStore.getValue(row,
                ColumnTable.INSTANCE_COLUMN);

            for (ScopeSource source : key.createBinding(index).getItems())
            {
                ObservedValue cell;

                // getCell may create empty cells for binding items the row did not yet hold; new
                // cells are not modified, so they are not attached.
                if ((cell = (getCell(row, source.getDefinition()))).isModified())
                {
                    controller.attach(source, cell.getValue(),
                        new CommitCallback(new RowItem(cell, owner.dataLoader)));
                }
            }
        }
    }

    public final void reset()
    {
        // Claims are forgotten first in every case, so the next load claims rows again from
        // position 0.
        rowIndexByKey.clear();

        // Sticky or filtered definitions drop all rows; otherwise rows keep their positions and
        // each cell except the instance column is cleared.
        if (owner.definition.getSticky()
                || owner.definition.hasFilter())
        {
            rows.clear();
        }
        else
        {
            for (Map map : (Collection<Map>)rows)
            {
                for (Object key : map.keySet())
                {
                    // The instance column is compared by identity, and its cell keeps its value
                    // across a reset.
                    if (key != ColumnTable.INSTANCE_COLUMN)
                    {
                        ObservedValue value;

                        (value = (ObservedValue)map.get(key)).clear();
                    }
                }
            }
        }

        // Only definitions that are not immediate, and only with a data loader present, trigger a
        // reload.
        if (!owner.definition.isImmediate())
        {
            if (owner.dataLoader != null)
            {
                owner.dataLoader.reload();
            }
        }
    }

    /**
     * Forgets which row each instance holds, so the next load claims the rows again in arrival
     * order (setByInstance): the rows and their edits stay, an unedited cell takes the loaded
     * value, an edited one keeps its edit until it is committed.
     */
    public final void clearRows()
    {
        rowIndexByKey.clear();
    }

    /** Returns true when none of the table's definitions can be written. */
    public final boolean isReadOnly()
    {
        ObjectDef[] definitions = owner.definition.getDefinitions();

        // With no definitions at all the loop does not run and the table counts as read-only.
        for (int i = 0; i < definitions.length; i++)
        {
            if (definitions[i].isWritable())
            {
                return (false);
            }
        }

        return (true);
    }

    public final boolean hasChanges()
    {
        ObservedValue value;

        // Returns true on the first modified cell in any row; no rows or no cells gives false.
        for (Map map : (Collection<Map>)rows)
        {
            for (Iterator iter = map.values().iterator(); iter.hasNext();)
            {
                if ((value = (ObservedValue)iter.next()).isModified())
                {
                    return (true);
                }
            }
        }

        return (false);
    }

    public final boolean isRowModified(int rowNum)
    {
        ObservedValue value;

        // Throws IndexOutOfBoundsException when rowNum is at or past getRowCount().
        for (Iterator iter = ((Map)rows.get(rowNum)).values().iterator();
                iter.hasNext();)
        {
            // A row holding no cells is never modified.
            if ((value = (ObservedValue)iter.next()).isModified())
            {
                return (true);
            }
        }

        return (false);
    }

    /** Removes every row that has a cell without a value. */
    public final void removeUnchanged()
    {
        // Rows are removed through the iterator, so removing while iterating does not throw
        // ConcurrentModificationException; a row holding no cells stays, since it has no cell
        // lacking a value.
        for (Iterator rows = this.rows.iterator(); rows.hasNext();)
        {
            Map row, row2;
            boolean missing = false;

            for (Iterator cells = (row = (row2 = (Map)rows.next())).values()
                    .iterator(); cells.hasNext();)
            {
                ObservedValue value;

                if (!(value = (ObservedValue)cells.next()).hasValue())
                {
                    missing = true;

                    break;
                }
            }

            if (missing) {
                rows.remove();

                rowIndexByKey.remove(row2.get(ColumnTable.INSTANCE_COLUMN));
            }
        }
    }
}
