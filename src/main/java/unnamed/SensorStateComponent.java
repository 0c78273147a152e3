package unnamed;

import portal.publishers.BooleanPublisher;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.ModelComponent;
import wmt.common.framework.ProtectableComponent;

/**
 * The sensor state of a factory target: the sensor types of both link ends and of the partner,
 * the location name read at build time and the input flag.
 */
public final class SensorStateComponent implements ModelComponent {
    private final ComponentKey key;
    private final SensorTypePublisher nearEnd;
    private final SensorTypePublisher farEnd;
    private final SensorTypePublisher partner;
    private final Object location;
    private final BooleanPublisher input;
    private final ProtectableComponent target;

    public SensorStateComponent(ComponentKey key, SensorTypePublisher nearEnd, SensorTypePublisher farEnd,
            SensorTypePublisher partner, Object location, BooleanPublisher input, ProtectableComponent target) {
        this.key = key;
        this.nearEnd = nearEnd;
        this.farEnd = farEnd;
        this.partner = partner;
        this.location = location;
        this.input = input;
        this.target = target;
    }
}
