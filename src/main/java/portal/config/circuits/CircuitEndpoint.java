package portal.config.circuits;

import java.util.Map;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.ModelKey;
import unnamed.IpAddress;
import unnamed.PanelSection;
import unnamed.ReflectionHelper;
import unnamed.Scope;
import unnamed.ValueChangeListener2;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ModuleType;

/**
 * CircuitEndpoint is the display data holder for one end of a circuit.
 */
public final class CircuitEndpoint implements ValueChangeListener2 {
    /**
     * Shared sentinel for an unconnected endpoint; makeNone always returns this same instance, so
     * identity checks against it hold.
     */
    private static final CircuitEndpoint NONE =
            new CircuitEndpoint(CircuitConnectable.DEFAULT,
                    "", "", "", PanelSection.boxLong(-1));
    /**
     * isNotConnectable compares by identity with this instance, so only makeDisplay's return of it
     * marks an endpoint as having no more ports.
     */
    private static final CircuitEndpoint NONE_NO_MORE_PORTS =
            new CircuitEndpoint(CircuitConnectable.DEFAULT,
                    AttributeKeys.noMorePortsName.getText(false, new String[0]), "", "", PanelSection.boxLong(-1));
    /**
     * Placeholder endpoint shown for multicast circuits.
     * It does not represent an actual value.
     */
    public static final CircuitEndpoint NONE_MULTICAST =
            new CircuitEndpoint(CircuitConnectable.DEFAULT,
                    AttributeKeys.multicast.getText(false, new String[0]), "", "", PanelSection.boxLong(-1));

    /**
     * One key and one builder are shared by every display map created through createDisplayMap.
     */
    private static final ModelKey MAP_KEY = new ModelKey();
    private static final CircuitModelBuilder INFO_MAP = new CircuitModelBuilder(new ConnectableRowFactory(), MAP_KEY);

    private final CircuitConnectable _connectable;
    private final String _customName;
    private final String _id;
    private final String _subConnectableName;
    private final boolean _passthrough;
    private final IpAddress _ipAddress;
    // -1 unless the connectable is Ethernet TDM.
    private final long _licencedBps;

    /**
     * Creates a full data holder with everything...
     */
    public CircuitEndpoint(CircuitConnectable argConnectable,
            String argName, String argCustomName,
            String argId, boolean argPassThrough,
            Long argLicencedBps, IpAddress argIpAddress) {
        super();
        _connectable = argConnectable;

        // Dpp subconnectables without a context id get a composed name instead of argName, for
        // example "RAC 2" for a standby capable size category, or the category name, the index,
        // then the label and the one-based subconnectable index.
        if (!argConnectable.hasContextId() && argConnectable.getSubConnectable().isDpp()) {
            String part1 = argConnectable.getSizeCategory().isRac() ?
                    "RAC" : argConnectable.getSizeCategory().getName();
            String part2 = argConnectable.getSizeCategory().isRac() ? "" :
                    AttributeKeys.subConnectableLabel.getText(false, new String[0]) + " "
                            + (argConnectable.getSubConnectable().getIndex() + 1);
            // part2 is appended with no space before it, so the label runs straight after the
            // context index.
            _subConnectableName = part1 + " " + argConnectable.getContextId().getIndex() + part2;
            _customName = argCustomName;
            _id = argId;
        } else {
            _subConnectableName = argName;
            _customName = argCustomName;
            _id = argId;
        }
        _ipAddress = argIpAddress;
        _passthrough = argPassThrough;

        // Only Ethernet TDM keeps a licensed rate; a null rate there and every other circuit type
        // store -1.
        if (argConnectable.getCircuitType() == CircuitType.ETHERNET_TDM) {
            _licencedBps = argLicencedBps == null ? -1 : argLicencedBps;
        } else {
            _licencedBps = -1;
        }
    }

    /**
     * Creates a simple holder without an IP address.
     */
    public CircuitEndpoint(CircuitConnectable argConnectable,
            String argName, String argCustomName,
            String argId, Long argLicencedBps) {
        this(argConnectable, argName, argCustomName, argId, false, argLicencedBps, null);
    }

    /**
     * Creates a simple holder without a passThrough flag.
     */
    public CircuitEndpoint(CircuitConnectable argConnectable,
            String argName, String argCustomName,
            String argId, Long argLicencedBps, IpAddress argIpAddress) {
        this(argConnectable, argName, argCustomName, argId, false, argLicencedBps, argIpAddress);
    }

    public String getCustomName() {
        return _customName;
    }

    public String getId() {
        return _id;
    }

    public CircuitConnectable getConnectable() {
        return _connectable;
    }

    public boolean isConnected() {
        // Identity comparison: only the DEFAULT connectable counts as not connected, so the NONE
        // sentinels all report not connected.
        return !(_connectable == CircuitConnectable.DEFAULT);
    }

    public boolean isNotConnected() {
        return !isConnected();
    }

    /**
     * Deep reflective equality means a pass through copy never equals its source, because the flag
     * differs.
     */
    public boolean equals(Object argOther) {
        return ReflectionHelper.equalsDeep(this, argOther);
    }

    public int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public static Publisher createDisplayMap(Scope argScope) {
        return INFO_MAP.build(argScope);
    }

    /**
     * Creates an {@link CircuitEndpoint} for a connectable that is not found in the info map.
     */
    public static CircuitEndpoint makeUnknown(CircuitConnectable argTarget) {
        return makeUnknown(argTarget, false);
    }

    /**
     * Creates an {@link CircuitEndpoint} for a connectable that is not found in the info map.
     */
    public static CircuitEndpoint makeUnknown(CircuitConnectable argTarget, boolean direction) {
        return makeUnknown(argTarget, direction, "");
    }

    /**
     * Creates an {@link CircuitEndpoint} for a connectable that is not found in the info map.
     */
    public static CircuitEndpoint makeUnknown(CircuitConnectable argTarget, boolean direction, String gateway) {
        // The DEFAULT connectable maps to the shared NONE instance whatever the direction.
        if (argTarget == CircuitConnectable.DEFAULT) {
            return makeNone(direction);
        }

        // The context display name fills the custom name slot and the gateway fills the id slot.
        return new CircuitEndpoint(argTarget,
                argTarget.getSubConnectable().getName(), argTarget.getContextId().getDisplayName(), gateway, PanelSection.boxLong(-1));
    }

    /**
     * Creates a publisher of display data combining the circuits of the scope with the endpoint info map.
     *
     * @param argScope the scope for which circuits are selected.
     * @return the combined publisher.
     */
    public static Publisher createBundleList(Scope argScope) {
        Publisher circuitPublisher = CircuitPublisherFactory.create(argScope);
        Publisher infoMap = CircuitEndpoint.createDisplayMap(argScope);
        return new OperationExpression(new CircuitDisplayProvider(circuitPublisher, infoMap), circuitPublisher, infoMap);
    }

    /**
     * Retrieves the endpoint for the specified connectable from the map.
     * @param argMap source map of endpoints keyed by connectables
     * @param argElement primary key for retrieving an endpoint.
     * @return an endpoint for the argElement parameter.
     */
    public static CircuitEndpoint makeDisplay(Map argMap, CircuitConnectable argElement) {
        return makeDisplay(argMap, argElement, null);
    }

    /**
     * Retrieves the endpoint for the specified connectable from the map.
     * @param argMap source map of endpoints keyed by connectables
     * @param argElement primary key for retrieving an endpoint.
     * @param argReference second end of the circuit, checked for a pass through.
     * @return an endpoint for the argElement parameter.
     */
    public static CircuitEndpoint makeDisplay(Map argMap,
            CircuitConnectable argElement, CircuitConnectable argReference) {
        return makeDisplay(argMap, argElement, argReference, true, false);
    }

    /**
     * Retrieves the endpoint for the specified connectable from the map.
     * This is a decorator wrapper to handle these cases:
     *  - DEFAULT connectable with direction off gives NONE_NO_MORE_PORTS.
     *  - A connectable missing from the map gives an unknown endpoint.
     *  - A matching pair of connectables gives a pass through copy.
     * @param argMap source map of endpoints keyed by connectables
     * @param argElement primary key for retrieving an endpoint.
     * @param argReference second end of the circuit, checked for a pass through.
     * @return an endpoint for the argElement parameter.
     */
    public static CircuitEndpoint makeDisplay(Map argMap,
            CircuitConnectable argElement, CircuitConnectable argReference,
            boolean direction, boolean multicast) {
        // The lookup comes first but the DEFAULT check below wins, so a map entry for DEFAULT is
        // ignored when direction is off.
        CircuitEndpoint endpoint = (CircuitEndpoint) argMap.get(argElement);

        if (!direction && argElement == CircuitConnectable.DEFAULT) {
            return NONE_NO_MORE_PORTS;
        }

        if (endpoint == null) {
            // Not in the map: build an endpoint from the connectable itself.
            return makeUnknown(argElement, multicast);
        }

        // Only endpoints found in the map become pass through copies; unknown endpoints never do.
        if (CircuitSupport.isMatchingPair(argElement, argReference)) {
            return endpoint.passThrough();
        }
        return endpoint;
    }

    /**
     * Creates a copy of the current CircuitEndpoint with the pass through flag ON.
     * @return the updated endpoint.
     */
    public CircuitEndpoint passThrough() {
        // Builds a new instance each time, so isNotConnectable and isMulticast identity checks are
        // false for copies; the name is passed through as already computed.
        return new CircuitEndpoint(_connectable, _subConnectableName, _customName, _id, true,
                PanelSection.boxLong(_licencedBps), _ipAddress);
    }

    public String getName() {
        return _subConnectableName;
    }

    public boolean isPassThrough() {
        return _passthrough;
    }

    public ModuleType getModuleType() {
        return _connectable.getSizeCategory();
    }

    public boolean isNotConnectable() {
        return this == NONE_NO_MORE_PORTS;
    }

    /**
     * The direction argument has no effect on the result.
     */
    public static CircuitEndpoint makeNone(boolean direction) {
        return NONE;
    }

    public String getDisplayName() {
        CircuitKind kind = getConnectable().getSubConnectable();

        // Dpp kinds show the name composed by the constructor.
        if (kind.isDpp()) {
            return _subConnectableName;
        }

        if (kind == CircuitKind.plainKind || kind == CircuitKind.ethernetTdmKind) {
            return getId();
        }

        // Other kinds show the id and name separated by a space, for example "7 A".
        StringBuffer sb = new StringBuffer();
        sb.append(getId());
        sb.append(" ");
        sb.append(getName());

        return sb.toString();
    }

    public String toString() {
        return ReflectionHelper.toString(this);
    }

    public boolean isTerminal() {
        // Null check keeps this from throwing where the other accessors would.
        return (_connectable != null && _connectable.hasContextId());
    }

    public IpAddress getIpAddress() {
        return _ipAddress;
    }

    public boolean isMulticast() {
        return this == CircuitEndpoint.NONE_MULTICAST;
    }

    /**
     * True for unconnected endpoints except the multicast placeholder.
     */
    public boolean isNotConnectedToAny() {
        return isNotConnected() && !isMulticast();
    }
}
