package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.ChannelSource;
import unnamed.ComponentId;
import unnamed.ModelLookup;
import unnamed.Scope;

/**
 * This class represents a connectable component--that is, a component that can be used in a
 * connection.
 */
public class LogicalConnectableComponent extends LogicalComponent implements ModelChangeListener,
        ProtectableComponent {

    final ModelListenerBinding _connectableComponentImpl;

    /**
     * Create a connectable component
     * 
     * @param id
     *            The ID of this connectable component
     * @param location
     *            The location (addressable) of this connectable component
     * @param physicalComponent
     *            The component supporting the ID
     * @param requestFactory
     *            The request factory
     * @param context
     *            The context of this logical component
     * @param scope
     *            The scope related to this logical component
     */
    public LogicalConnectableComponent(String id, AddressableSource location,
            PhysicalComponent physicalComponent, AbstractRequestFactory requestFactory,
            ModelLookup context, Scope scope) {
        this(id, location, new PhysicalComponent[] { physicalComponent }, requestFactory, context,
                scope);
    }

    /**
     * Create a connectable component
     * 
     * @param id
     *            The ID of this connectable component
     * @param location
     *            The location (addressable) of this connectable component
     * @param components
     *            The components which map to this ID
     * @param requestFactory
     *            The request factory
     * @param context
     *            The context of this logical component
     * @param scope
     *            The scope related to this logical component
     */
    public LogicalConnectableComponent(String id, AddressableSource location,
            PhysicalComponent[] components, AbstractRequestFactory requestFactory,
            ModelLookup context, Scope scope) {

        super(id, location, components, requestFactory, context, scope);

        final ChannelSource model = (ChannelSource) getModel(ComponentId.connectableDetailsModel,
                unnamed.ProtectionType.LEVEL_B, true);
        if (!assertionsOff) {
            if (model == null) {
                throw new AssertionError();
            }
        }
        addServiceDependencies(model, true);
        _connectableComponentImpl = new ModelListenerBinding(this, model);
    }

    /**
     * Get the connection type of this connectable
     * 
     * @return The connection type of this connectable.
     */
    public final BitRateType getConnectionType() {
        return _connectableComponentImpl.getRoot();
    }

    /**
     * Get the connectable for the given connection type.
     * 
     * @param connectionKey
     *            The type of connection.
     * @return The connectable for the specified connection type.
     */
    public final Sized getCircuitConnectable(ConnectionType connectionKey) {
        return new CircuitConnectableWrapper(connectionKey, this, new ComponentIndexAdapter(this,
                connectionKey));
    }

    /**
     * Get the component description
     * 
     * @return A description of the component
     */
    public String getDescription(ConnectionType connectionKey) {
        if (_connectableComponentImpl == null)
            return super.getDescription(connectionKey);
        return _connectableComponentImpl.getName();
    }

    /**
     * Get the types of protection available on this connectable
     * 
     * @return The types of protection available.
     */
    public final ProtectionType[] getPossibleProtectionTypes() {
        return _connectableComponentImpl.getChildren();
    }

    protected void onPrepareService() {
        _connectableComponentImpl.addListener();
        super.onPrepareService();
    }

    protected void onCancelService() {
        _connectableComponentImpl.removeListener();
        super.onCancelService();
    }

    public void modelChanged(ParameterEvent event) {
        notifyModelChangeListeners();
    }

    /**
     * Get the number of ports that can be connected to this component
     * 
     * @return The number of available ports
     */
    public final int getDacConnectionPortCount() {
        return getCircuitConnectable(ConnectionType.RING_MAIN).getValue();
    }

    /**
     * Get the availability status of the connectable component
     * 
     * @return true if the connectable is available, otherwise false
     */
    public final boolean isAvailable() {
        return getServiceState().isAvailable();
    }

    /**
     * Get the primary context.
     * 
     * @return The primary context.
     */
    public final ContextId getPrimaryContextId() {
        return getPrimaryPhysicalLocation().toContextId();
    }

    private static Class logicalConnectableComponentClass;
    private static final boolean assertionsOff;

    static {
        Class clazz = logicalConnectableComponentClass;
        if (clazz == null) {
            clazz = (logicalConnectableComponentClass = (new LogicalConnectableComponent[0])
                    .getClass().getComponentType());
        }
        assertionsOff = !clazz.desiredAssertionStatus();
    }
}
