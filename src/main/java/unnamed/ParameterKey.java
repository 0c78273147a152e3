/*
 * Value key made of a location, an optional flag, and primary and secondary capacity and
 * modulation settings. A PathLicense pair is derived from the primary settings at construction.
 * All fields are final, and equals and hashCode both cover every field, so equal keys hash alike.
 */
package unnamed;

import wmt.common.framework.PhysicalLocation;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

public final class ParameterKey {
    private final PhysicalLocation parameter;
    private final boolean optional;
    private final CapacityType primaryDef;
    private final ModulationType primaryRef;
    private final CapacityType secondaryDef;
    private final ModulationType secondaryRef;
    private final PathLicense pair;
    
    public ParameterKey
        (PhysicalLocation physicallocation, boolean bool, CapacityType primary,
         ModulationType primaryReference, CapacityType secondary,
         ModulationType secondaryReference) {
        // Only the location is checked; equals and hashCode call it without a null test.
        Preconditions.requireNonNull(physicallocation);
        parameter = physicallocation;
        optional = bool;
        primaryDef = primary;
        primaryRef = primaryReference;
        secondaryDef = secondary;
        secondaryRef = secondaryReference;
        // Both primary parts are needed. With a capacity but a null modulation, for instance, the
        // key gets the shared PathLicense.defaultLicense.
        if (primaryDef != null && primaryRef != null)
            pair = new PathLicense(primaryDef, primaryRef);
        else
            pair = PathLicense.defaultLicense;
    }
    
    public final PhysicalLocation getParameter() {
        return parameter;
    }
    
    public final boolean isOptional() {
        return optional;
    }
    
    public final CapacityType getPrimaryDef() {
        return primaryDef;
    }
    
    public final PathLicense getPair() {
        return pair;
    }
    
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ParameterKey))
            return false;
        ParameterKey other = (ParameterKey) object;
        // Every field, including the derived pair, must match; a null field equals only null.
        if (optional != other.optional)
            return false;
        if ((secondaryDef != null
                ? !secondaryDef.equals(other.secondaryDef)
                : other.secondaryDef != null))
            return false;
        if ((secondaryRef != null
                ? !secondaryRef.equals(other.secondaryRef)
                : other.secondaryRef != null))
            return false;
        if ((pair != null ? !pair.equals(other.pair)
                : other.pair != null))
            return false;
        if (!parameter.equals(other.parameter))
            return false;
        if ((primaryDef != null
                ? !primaryDef.equals(other.primaryDef)
                : other.primaryDef != null))
            return false;
        if ((primaryRef != null
                ? !primaryRef.equals(other.primaryRef)
                : other.primaryRef != null))
            return false;
        return true;
    }
    
    public final int hashCode() {
        int i = parameter.hashCode();
        // Each step computes result = 29 * result + field hash, with false and null counting as 0.
        // With location hash h, optional true, the four settings null and pair hash p, the result
        // is 29^5 * (29h + 1) + p, wrapping on int overflow.
        int result = 29 * i + (optional ? 1 : 0);
        result = 29 * result + (primaryDef != null ? primaryDef.hashCode() : 0);
        result = 29 * result + (primaryRef != null ? primaryRef.hashCode() : 0);
        result = 29 * result + (secondaryDef != null ? secondaryDef.hashCode() : 0);
        result = 29 * result + (secondaryRef != null ? secondaryRef.hashCode() : 0);
        result = 29 * result + (pair != null ? pair.hashCode() : 0);
        return result;
    }
}
