/*
 * A row predicate for a MAC address table that passes a row only when one of its column values
 * matches one of the filter items. A disabled filter, or one whose type is headerKey, passes every
 * row. The key type picks the column: counterKey compares VLAN IDs, summaryKey prefix-matches the
 * hex address, portKey checks port membership and addressKey compares link state. Equality and
 * hash code are handed to ReflectionHelper, and isOn reports the same condition that makes applies
 * pass everything.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Cell;
import portal.publishers.SimpleColumnTable;
import portal.publishers.RowCondition;

import unnamed.ByteKey;
import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.LinkState;
import unnamed.ReflectionHelper;
import unnamed.StringUtils;
import unnamed.ValueChangeListener2;

import wmt.common.framework.ModuleType;

public final class MacAddressFilter
    implements ValueChangeListener2, RowCondition
{
    public MacAddressFilter(DataKey type, Object macAddressFilterItems[], boolean filterOn, ModuleType componentType)
    {
        _type = type;
        _macAddressFilterItems = macAddressFilterItems;
        _filterOn = filterOn;
        _componentType = componentType;
    }

    public final boolean applies(Cell row)
    {
        if(!_filterOn || _type == DataKey.headerKey)
            return true;
        // The table class is taken as the component type of an empty array type and cached in a
        // static field on first use; SimpleColumnTable.forClass then supplies the column accessors
        // used below.
        Class tmpClass = CACHED_CLASS;
        if(tmpClass == null)
            CACHED_CLASS = tmpClass = (new CeMacAddressTable$MacAdressTable[0]).getClass().getComponentType();
        CeMacAddressTable$MacAdressTable macAdressTable = (CeMacAddressTable$MacAdressTable)SimpleColumnTable.forClass(tmpClass);
        if(_type == DataKey.counterKey)
        {
            // The VID cell is a Decimal; converting it to int and boxing it lets equals work
            // against Integer filter items, so a VID of 100 matches an item Integer 100.
            Integer entryVid = CheckBoxSlotSelectorWidget.boxInteger(((Decimal)row.get(macAdressTable.vid())).intValue());
            List filters = getValues(null);
            int i = 0;
            for(int j = filters.size(); i < j; i++)
            {
                Integer numVlans = (Integer)filters.get(i);
                if(entryVid.equals(numVlans))
                    return true;
            }

            return false;
        }
        if(_type == DataKey.summaryKey)
        {
            // Prefix matching means a filter shorter than a full address matches every address
            // whose hex form begins with it; an empty filter list rejects every row.
            MacAddress entryMac = new MacAddress(StringUtils.toHex(((ByteKey)row.get(macAdressTable.address())).getBytes()));
            List filters = getValues(null);
            int i = 0;
            for(int j = filters.size(); i < j; i++)
            {
                MacAddress macFilter = (MacAddress)filters.get(i);
                if(entryMac.toHexString().startsWith(macFilter.toHexString()))
                    return true;
            }

            return false;
        }
        if(_type == DataKey.portKey)
        {
            List ports = (List)row.get(macAdressTable.portMembers());
            List portFilters = getValues(null);
            // For ports, an empty filter list passes every row, whereas for the VLAN, MAC and
            // state types an empty list makes the loop fall through to false.
            if(portFilters.isEmpty())
                return true;
            int i = 0;
            for(int j = portFilters.size(); i < j; i++)
                if(ports.contains(portFilters.get(i)))
                    return true;

            return false;
        }
        if(_type == DataKey.addressKey)
        {
            LinkState state = (LinkState)row.get(macAdressTable.status());
            List addressFilters = getValues(LinkState.stateOther);
            int i = 0;
            for(int j = addressFilters.size(); i < j; i++)
            {
                LinkState filter = (LinkState)addressFilters.get(i);
                if(state.equals(filter))
                    return true;
            }

            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Copies the filter items into a new ArrayList on every call, so each caller gets its own
     * list.
     */
    private List getValues(Object object)
    {
        List list = new ArrayList();
        Object macAddressFilterItems[] = _macAddressFilterItems;
        int i = 0;
        for(int j = macAddressFilterItems.length; i < j; i++)
        {
            list.add(macAddressFilterItems[i]);
        }

        return list;
    }

    public final boolean equals(Object right)
    {
        return ReflectionHelper.equalsDeep(this, right);
    }

    public final int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }

    public final boolean isOn()
    {
        return _filterOn && _type != DataKey.headerKey;
    }

    private final DataKey _type;
    private final Object _macAddressFilterItems[];
    private final boolean _filterOn;
    private final ModuleType _componentType;
    private static Class CACHED_CLASS;
}
