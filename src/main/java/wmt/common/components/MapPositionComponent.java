package wmt.common.components;

import unnamed.CoordinateConverter;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.ModelComponent;

/**
 * The map position of a factory target: its location at build time, through a coordinate
 * converter.
 */
public final class MapPositionComponent implements ModelComponent {
    private final CoordinateConverter converter;
    private final Object location;
    private final ComponentKey key;

    public MapPositionComponent(CoordinateConverter converter, Object location, ComponentKey key) {
        this.converter = converter;
        this.location = location;
        this.key = key;
    }
}
