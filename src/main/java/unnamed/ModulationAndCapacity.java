/*
 * Immutable value joining a modulation, a capacity and a transmission standard, compared and
 * hashed through ReflectionHelper. Each variant method builds a new instance instead of changing
 * this one. The variants drop the capacity, swap in a generic capacity chosen by the standard, or
 * mark the standard unknown.
 */
package unnamed;

import wmt.common.framework.StandardType;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

public final class ModulationAndCapacity
    implements ValueChangeListener2
{
    private final ModulationType _modulation;
    private final CapacityType _capacity;
    private final StandardType _standard;
    private static final boolean $assertionsDisabled;

    /**
     * With assertions enabled, a null modulation or capacity fails; the standard may be null. With
     * assertions off, any nulls are stored as given.
     */
    public ModulationAndCapacity(ModulationType modulation,
                                 StandardType standard,
                                 CapacityType capacity)
    {
        super();
        _standard = standard;
        if((modulation == null || capacity == null) && !$assertionsDisabled && (modulation == null || capacity == null))
            throw new AssertionError();
        else
        {
            _modulation = modulation;
            _capacity = capacity;
            return;
        }
    }

    /**
     * Used by getInstanceWithoutCapacity: keeps the modulation, with the unknown standard and
     * CapacityType.None.
     */
    private ModulationAndCapacity(ModulationType modulation)
    {
        this(modulation, StandardType.unknown, CapacityType.None);
    }

    /**
     * equals and hashCode both go through ReflectionHelper, so a change to one must keep the two
     * in step.
     */
    public final boolean equals(Object o)
    {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }

    public final ModulationAndCapacity getInstanceWithoutCapacity()
    {
        return new ModulationAndCapacity(_modulation);
    }

    /**
     * Only the etsi standard picks GENERIC_ETSI; every other standard, unknown included, gets
     * GENERIC_ANSI. The standard itself is carried over.
     */
    public final ModulationAndCapacity getInstanceWithGenericCapacity()
    {
		if(_standard == StandardType.etsi)
            return new ModulationAndCapacity(_modulation, _standard, CapacityType.GENERIC_ETSI);
        else
            return new ModulationAndCapacity(_modulation, _standard, CapacityType.GENERIC_ANSI);
    }

    /**
     * For example, modulation M, capacity C and standard S print as (M/C/S).
     */
    public final String toString()
    {
        return (new StringBuffer()).append("(").append(_modulation).append("/").append(_capacity).append("/").append(_standard).append(")").toString();
    }

    /**
     * Keeps the modulation and capacity; only the standard becomes unknown.
     */
    public final ModulationAndCapacity makeUnknown()
    {
        return new ModulationAndCapacity(_modulation, StandardType.unknown, _capacity);
    }

    private static Class componentClass;

    // Reads the assertion status of this class.
    static
    {
        Class c;
        if((c = componentClass) == null)
            componentClass = c = (new ModulationAndCapacity[0]).getClass().getComponentType();
        $assertionsDisabled = !c.desiredAssertionStatus();
    }
}
