package wmt.common.framework;

import unnamed.ProtocolFactory;

/**
 * A fixed, loadable component that stands in for one the device does not report itself (e.g. an
 * outdoor unit behind a card).
 */
public final class StaticComponent extends SimplePhysicalComponent {
    private final ProtocolFactory registry;

    public StaticComponent(ModuleType type, String description, ProtocolFactory registry, PhysicalLocation location) {
        super(type, description, location, true);
        this.registry = registry;
    }
}
