package unnamed;

import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

/**
 * A licensed capacity with its modulation; equal when both parts are.
 */
public final class PathLicense {
    /** The license of a component that names none. */
    public static final PathLicense defaultLicense = new PathLicense(null, null);

    private final CapacityType capacity;
    private final ModulationType modulation;

    public PathLicense(CapacityType capacity, ModulationType modulation) {
        this.capacity = capacity;
        this.modulation = modulation;
    }

    public final CapacityType getPrimaryLicense() {
        return capacity;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof PathLicense)) {
            return false;
        }
        PathLicense other = (PathLicense) o;
        return (capacity == null ? other.capacity == null : capacity.equals(other.capacity))
            && (modulation == null ? other.modulation == null : modulation.equals(other.modulation));
    }

    public final int hashCode() {
        return (capacity == null ? 0 : capacity.hashCode()) * 31 + (modulation == null ? 0 : modulation.hashCode());
    }

    public final String toString() {
        return capacity + " " + modulation;
    }
}
