package unnamed;

import portal.publishers.Publisher;
import syviza.definition.ObjectDef;
import wmt.common.framework.NamedStateHolder;

/**
 * The terminal's circuit type model: which tributary encoding (E1, E3, DS1...) its circuits use.
 * Listeners are told whenever the setting changes.
 */
public final class CircuitBackedService extends ModelService implements TributaryEncodingProvider {
    /** The terminal's circuit type setting. */
    static final ObjectDef typeSetting = ObjectDefinitions.getInstance().lookup(EncodingEnum.REGISTRY, "circuitTypeSetting");

    private final Publisher type;

    public CircuitBackedService(NamedStateHolder holder, ProtocolFactory factory) {
        super(holder, null);
        type = new Scope(factory).getCachedPublisher(typeSetting);
        addModels(type);
        type.addListener(new ModelChangeNotifier(this));
    }

    /** The circuit type; E1 while it is not known. */
    public final EncodingEnum getFe() {
        return type.hasValue() ? (EncodingEnum) type.getValue() : EncodingEnum.E1;
    }
}
