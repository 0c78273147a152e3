/*
 * Pairs one ParameterDefinition with an int index, and fromDefinitions builds such pairs for every
 * definition of each given ParameterSet. The getters delegate straight to the wrapped definition.
 * clone goes through the private copy constructor, so a copy shares the same definition object
 * while holding its own index, and because both constructors are private, instances can only be
 * made inside this class.
 */
package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.Context;

public final class SensorSlot {

    private final ParameterDefinition spec;
    private int index;

    private SensorSlot(SensorSlot other) {
        this(other.index, other.spec);
    }

    protected final Object clone() {
        return new SensorSlot(this);
    }

    private SensorSlot(int index, ParameterDefinition spec) {
        this.index = index;
        this.spec = spec;
    }

    public final ParameterDefinition getSpec() {
        return spec;
    }

    public final int getSpecId() {
        return spec.getWidth();
    }

    public final String getSpecName() {
        return spec.getLabel();
    }

    public final String getSpecDescription() {
        return spec.getFormat();
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isSpecEnabled() {
        return spec.isEditable();
    }

    public final Context getSpecType() {
        return spec.getDescriptor();
    }

    /**
     * Flattens the sets in order: for sets A with 2 definitions and B with 3, the result holds A's
     * two and then B's three, five slots in all. An empty array yields an empty result, and a null
     * entry throws NullPointerException at getParameters.
     */
    public static SensorSlot[] fromDefinitions(ParameterSet[] sets) {
        List slots = new ArrayList();
        for (int i = 0; i < sets.length; i++) {
            ParameterSet set = sets[i];
            ParameterDefinition defs[] = set.getParameters();
            for (int j = 0; j < defs.length; j++) {
                ParameterDefinition def = defs[j];
                slots.add(new SensorSlot(def.getIndex(), def));
            }
        }
        return (SensorSlot[]) slots.toArray(new SensorSlot[slots.size()]);
    }
}
