package unnamed;

import wmt.common.framework.ComponentKey;
import wmt.common.framework.MobileProvider;
import wmt.common.framework.ModelComponent;

/**
 * The antenna of a factory target, placed through the target's coordinate converter.
 */
public final class Antenna implements ModelComponent {
    private final CoordinateConverter converter;
    private final MobileProvider target;
    private final ComponentKey key;

    public Antenna(CoordinateConverter converter, MobileProvider target, ComponentKey key) {
        this.converter = converter;
        this.target = target;
        this.key = key;
    }
}
