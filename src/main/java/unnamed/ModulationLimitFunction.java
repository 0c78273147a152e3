package unnamed;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;
import wmt.common.framework.StandardType;

/**
 * The power range of a link (modulation and capacity, see ModulationFunction) from the range table
 * (ModulationAndCapacity to DecimalRange): under its key with its standard, else with the
 * standard unknown, else with the generic capacity of the standard, else without capacity; null
 * when the table has none of them.
 */
final class ModulationLimitFunction implements ExpressionFunction
{
    private final Publisher standard;
    private final Publisher key;
    private final Publisher table;

    ModulationLimitFunction(Publisher standard, Publisher key, Publisher table)
    {
        this.standard = standard;
        this.key = key;
        this.table = table;
    }

    public final Object evaluate(Publisher[] operands)
    {
        if (!(key.getValue() instanceof Pair) || !(table.getValue() instanceof Map)) {
            return null;
        }
        Pair mode = (Pair) key.getValue();
        Object type = standard.getValue();
        ModulationAndCapacity link = new ModulationAndCapacity((ModulationType) mode._x,
            type instanceof StandardType ? (StandardType) type : StandardType.unknown, (CapacityType) mode._y);
        Map ranges = (Map) table.getValue();
        ModulationAndCapacity[] keys = new ModulationAndCapacity[] { link, link.makeUnknown(),
            link.getInstanceWithGenericCapacity(), link.getInstanceWithoutCapacity() };
        for (int i = 0; i < keys.length; i++) {
            if (ranges.get(keys[i]) != null) {
                return ranges.get(keys[i]);
            }
        }
        return null;
    }
}
