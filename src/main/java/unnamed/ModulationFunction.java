package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

/**
 * The modulation (x) and capacity (y) a link's power range is looked up for (see
 * ModulationLimitFunction). An adaptive link is limited by the highest modulation it may run, or
 * for the alternate limit by the lowest.
 */
final class ModulationFunction implements ExpressionFunction
{
    private final Publisher modulation;
    private final boolean alternate;
    private final Publisher lowest;
    private final Publisher capacity;
    private final Publisher highest;

    ModulationFunction(Publisher modulation, boolean alternate, Publisher lowest, Publisher capacity, Publisher count,
            Publisher highest, Publisher margin)
    {
        this.modulation = modulation;
        this.alternate = alternate;
        this.lowest = lowest;
        this.capacity = capacity;
        this.highest = highest;
    }

    public final Object evaluate(Publisher[] operands)
    {
        Object mode = modulation.getValue();
        if (ModulationType.adaptive.equals(mode) || ModulationType.adaptiveAlt.equals(mode)) {
            mode = alternate ? lowest.getValue() : highest.getValue();
        }
        if (!(mode instanceof ModulationType)) {
            return null;
        }
        Object rate = capacity.getValue();
        return new Pair(mode, rate instanceof CapacityType ? rate : CapacityType.None);
    }
}
