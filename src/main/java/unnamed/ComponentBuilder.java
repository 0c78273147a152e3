package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.BitRateType;
import wmt.common.framework.CircuitConnectableWrapper;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.LogicalAuxComponent;
import wmt.common.framework.LogicalComponent;
import wmt.common.framework.LogicalConnectableComponent;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedItem;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.PhysicalLocationModel;
import wmt.common.framework.RacOduComponent;

/**
 * Builds the logical components of the fitted physical ones: a radio card with its outdoor unit
 * fitted becomes one RacOduComponent, an auxiliary module a LogicalAuxComponent, and any other
 * module that ends circuits a LogicalConnectableComponent, the NPC a LogicalComponent with no
 * circuits. Each is named as the resolver names its module type at its location.
 */
final class ComponentBuilder {
    private final NameResolver names;
    private final PhysicalLocationModel physical;
    private final AddressableSource address;
    private final AbstractRequestFactory requests;
    private final ModelLookup context;
    private final Scope scope;

    ComponentBuilder(NameResolver names, PhysicalLocationModel physical, AddressableSource address, AbstractRequestFactory requests,
            ModelLookup context, Scope scope) {
        Preconditions.requireNonNull(names, address, requests, context);
        this.names = names;
        this.physical = physical;
        this.address = address;
        this.requests = requests;
        this.context = context;
        this.scope = scope;
    }

    /**
     * @param previous The components of the last build (the caller keeps those that are equal).
     * @param changed  The locations whose components changed (a rebuild is due).
     * @return The logical components of the physical components fitted now, in their order.
     */
    final List buildComponents(List previous, NamedItem[] changed) {
        PhysicalComponent[] fitted = physical.count();
        List result = new ArrayList();
        for (int i = 0; i < fitted.length; i++) {
            if (!(fitted[i] instanceof PhysicalComponent)) {
                continue;
            }
            PhysicalComponent component = fitted[i];
            ModuleType type = component.getType();
            String name = nameOf(component);
            if (type.isRac()) {
                PhysicalComponent odu = find(fitted, component.getPhysicalLocation().getOdu());
                if (odu != null) {
                    result.add(new RacOduComponent(name, address, component, odu, nameOf(odu), requests, context, scope));
                } else {
                    result.add(new LogicalConnectableComponent(name, address, component, requests, context, scope));
                }
            } else if (type.isAuxType()) {
                result.add(new LogicalAuxComponent(name, address, component, requests, context, scope));
            } else if (type.isCircuitCapable()) {
                result.add(new LogicalConnectableComponent(name, address, component, requests, context, scope));
            } else if (type == ModuleType.NPC) {
                result.add(new LogicalComponent(name, address, component, requests, context, scope) {
                    // The NPC ends no circuits: its component carries its models (protection status).
                    public BitRateType getConnectionType() {
                        return BitRateType.NONE;
                    }

                    public wmt.common.framework.ProtectionType[] getPossibleProtectionTypes() {
                        return new wmt.common.framework.ProtectionType[0];
                    }

                    public wmt.common.framework.Sized getCircuitConnectable(ConnectionType connection) {
                        return CircuitConnectableWrapper.create(connection, this);
                    }

                    public int getDacConnectionPortCount() {
                        return 0;
                    }

                    public boolean isAvailable() {
                        return getServiceState().isAvailable();
                    }

                    public wmt.common.framework.ContextId getPrimaryContextId() {
                        return getPrimaryPhysicalLocation().toContextId();
                    }
                });
            }
        }
        return result;
    }

    private String nameOf(PhysicalComponent component) {
        return names.resolve(component.getType(), component.getPhysicalLocation().toContextId());
    }

    private static PhysicalComponent find(PhysicalComponent[] fitted, PhysicalLocation location) {
        for (int i = 0; i < fitted.length; i++) {
            if (fitted[i] instanceof PhysicalComponent && location != null
                    && location.equals(fitted[i].getPhysicalLocation())) {
                return fitted[i];
            }
        }
        return null;
    }
}
