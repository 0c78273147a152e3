package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;

/**
 * Base of the model handlers that build sensor and settings models by component id. A subclass
 * writes its one building method under the name it likes (createComponent, createModel,
 * createCommand...); {@link #buildModel} reaches it. The other members give the handler's parts
 * under the names the subclasses use.
 */
public abstract class SensorFactory extends BaseModelHandler {

    /** The names subclasses give their building method. */
    private static final Notifiable.Implementation BUILD = new Notifiable.Implementation(NamedModel.class,
        new Class[] {ComponentId.class, NamedStateHolder.class}, new String[] {"createComponent", "createComponent2",
            "createComponent3", "createModel", "createCommand"}, SensorFactory.class, true);

    public SensorFactory(ModelLookup context, ResourceState state, AddressableSource addressable, Locatable locatable,
        ProtectableComponent protectable, ServiceManager manager) {
        super(context, state, addressable, locatable, protectable, manager);
    }

    protected NamedModel buildModel(ComponentId id, NamedStateHolder holder) {
        return BUILD.nameIn(this) == null ? createComponent(id, holder) : (NamedModel) BUILD.invoke(this, id, holder);
    }

    /**
     * Builds the models common to all sensor handlers: the logical component info, which is this
     * handler's identity, and the component's alarm status sensor and used alarm definitions, as
     * the terminal's factory (TerminalModelFactory) builds its own: the definitions are this
     * component's (alarmDefinitionsModel), which alarms are used is the terminal's
     * (alarmIsUsedModel). Other ids give null.
     */
    protected NamedModel createComponent(ComponentId id, NamedStateHolder holder) {
        if (id == ComponentId.alarmStatusSensor) {
            wmt.radiodist.sensormodels.AlarmStatusSensorModel alarmStatus = new wmt.radiodist.sensormodels
                .AlarmStatusSensorModel(getRootNode(), getLocatable(), getIdentity(), holder);
            alarmStatus.setName(holder.getName());
            alarmStatus.setRate(4000);
            return alarmStatus;
        }
        if (id == ComponentId.usedAlarmDefinitionsModel) {
            return new wmt.common.components.BindingRegistry(
                (ModelAggregate) getDefaultModel(ComponentId.alarmDefinitionsModel),
                (AlarmStatusService) getModelFor(ComponentId.alarmIsUsedModel, ProtectionType.LEVEL_A), holder);
        }
        return createDefaultComponent(id, holder);
    }

    /** Same as this class's {@link #createComponent}, whatever a subclass makes of that. */
    protected final NamedModel createDefaultComponent(ComponentId id, NamedStateHolder holder) {
        return id == ComponentId.logicalComponentInfoModel ? getIdentity() : null;
    }

    /** Resolves the protocol factory that the models are built on before a model needs it. */
    protected final void prepare() {
        getProtocolFactory();
    }

    /** Returns the model of an id at the default protection level. */
    protected final NamedModel getComponentOf(ComponentId id) {
        return getDefaultModel(id);
    }

    /** Returns the component the models are built for (the handler's identity). */
    protected final ProtectableComponent getComponent() {
        return getIdentity();
    }

    /** Same as {@link #getComponentOf}. */
    protected final NamedModel getComponent(ComponentId id) {
        return getDefaultModel(id);
    }

    /** Same as {@link #getComponentOf}. */
    protected final NamedModel getModel(ComponentId id) {
        return getDefaultModel(id);
    }

    /** Returns the model of an id at a protection level. */
    protected final NamedModel resolve(ComponentId id, ProtectionType protection) {
        return getModelFor(id, protection);
    }

    /** Same as {@link #resolve}. */
    protected final NamedModel getSensorByType(ComponentId id, ProtectionType protection) {
        return getModelFor(id, protection);
    }

    protected final Scope getScope() {
        return createScope();
    }

    protected final AddressableSource getAddressable() {
        return getDomain();
    }

    protected final AddressableSource getSettingsSource() {
        return getDomain();
    }

    protected final AddressableSource getSensorSource() {
        return getDomain();
    }

    protected final Locatable getLocatable() {
        return getLocator();
    }

    protected final Locatable getSensorContext() {
        return getLocator();
    }

    protected final ProtectableComponent getProtectable() {
        return getIdentity();
    }

    protected final ProtectableComponent getProtectableComponent() {
        return getIdentity();
    }

    protected final ResourceState getDevice() {
        return getController();
    }

    protected final ResourceState getResource() {
        return getController();
    }

    protected final ResourceState getAlarmSource() {
        return getController();
    }

    protected final ResourceState getSpec() {
        return getController();
    }

    protected final ProtocolFactory getManager() {
        return getProtocolFactory();
    }

    protected final ProtocolFactory getRootNode() {
        return getProtocolFactory();
    }

    protected final FrameworkNode getServiceManager() {
        return getFrameworkNode();
    }
}
