/*
 * Protected pair whose primary and secondary each get this component as their alternate model
 * provider for super protection. It exposes two channels, whose interface types and names come
 * from a PathReporter built over this component. Setting the secondary also initializes that
 * reporter. When dependants become ready, a BER_10_6 error-rate type or BER mode in the reporter's
 * model is reset to NORMAL with a warning. Sub-component lookups fall through from this component
 * to its primary and then its secondary.
 */
package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.AttributeKeys;
import unnamed.BerMode;
import unnamed.ChangeableDataSource;
import unnamed.ModelLookup;
import unnamed.ErrorRateType;
import unnamed.InterfaceType;
import unnamed.ProtectionType;
import unnamed.Scope;

public final class LogicalSuperRingComponent extends AbstractProtectedComponent
    implements ProtectedPair
{

    /**
     * The ring delegate is created here but initialized only in setSecondary. The channel methods
     * and onDependantsReady all read through it.
     */
    public LogicalSuperRingComponent(String name, AddressableSource controlSocket, AbstractRequestFactory requestFactory, ModelLookup containerContext, Scope requiredScope)
    {
        super(name, controlSocket, requestFactory, containerContext, requiredScope);
        _ringDelegate = new PathReporter(new ServiceModelAdapter(this));
    }

    /**
     * With assertions enabled, a primary that is neither ModelAware nor a LogicalDataComponent
     * raises AssertionError naming it and its class. With assertions disabled, any value passes.
     * The registration reads getPrimaryComponent, so it must come after super.setPrimary.
     */
    public final void setPrimary(ProtectableComponent primary)
    {
        if(!assertionsOff && !(primary instanceof unnamed.ModelAware) && !(primary instanceof LogicalDataComponent)) {
            throw new AssertionError((new StringBuffer()).append(primary).append(" ").append(primary.getClass()).toString());
        } else {
            super.setPrimary(primary);
            getPrimaryComponent().addAlternateModelProvider(ProtectionType.SUPER_PROTECTION, this);
            return;
        }
    }

    /**
     * Same type check as setPrimary, without a message. The delegate is initialized last, after
     * the secondary is stored and registered.
     */
    public final void setSecondary(NamedItem name, ProtectableComponent secondary)
    {
        if(!assertionsOff && !(secondary instanceof unnamed.ModelAware) && !(secondary instanceof LogicalDataComponent)) {
            throw new AssertionError();
        } else {
            super.setSecondary(name, secondary);
            getSecondaryComponent().addAlternateModelProvider(ProtectionType.SUPER_PROTECTION, this);
            _ringDelegate.initialize();
            return;
        }
    }

    public final Sized getCircuitConnectable(ConnectionType connectionType)
    {
        return CircuitConnectableWrapper.create(connectionType, this);
    }

    public final ModuleType getType()
    {
        return ModuleType.SYNC_SOURCE;
    }

    /**
     * Fixed at two channels. The channel number and index below are passed straight to the
     * delegate.
     */
    public final int getTotalChannelCount()
    {
        return 2;
    }

    public final InterfaceType getChannelInterfaceType(int channelNumber)
    {
        return _ringDelegate.getPathInfo(channelNumber);
    }

    public final String getChannelName(int index)
    {
        return _ringDelegate.describePath(index);
    }

    protected final void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListenersNewSource(event);
    }

    /**
     * Each check adds two warning lines, the message and an empty one, and then writes NORMAL back
     * to the model. For example, a model with both the error-rate type and the BER mode at
     * BER_10_6 gets both warnings and both resets.
     */
    protected final void onDependantsReady()
    {
        super.onDependantsReady();
        if(_ringDelegate.getModel().getErrorRateType() == ErrorRateType.BER_10_6) {
            addWarningMessages(new String[] {
                AttributeKeys.ERROR_RATE_RESET_WARNING.format(false, new String[0]), ""
            });
            _ringDelegate.getModel().setErrorRateType(ErrorRateType.NORMAL);
        }
        if(_ringDelegate.getModel().getBerMode() == BerMode.BER_10_6) {
            addWarningMessages(new String[] {
                AttributeKeys.BER_MODE_RESET_WARNING.format(false, new String[0]), ""
            });
            _ringDelegate.getModel().setBerMode(BerMode.NORMAL);
        }
    }

    /**
     * With assertions enabled, every call fails. With assertions disabled, it returns the same
     * text as getUnknownProtectedDescription.
     */
    protected final String getUnknownUnprotectedDescription()
    {
        if(!assertionsOff) {
            throw new AssertionError();
        } else {
            return AttributeKeys.UNKNOWN_RING_DESCRIPTION.format(false, new String[0]);
        }
    }

    protected final String getUnknownProtectedDescription()
    {
        return AttributeKeys.UNKNOWN_RING_DESCRIPTION.format(false, new String[0]);
    }

    /**
     * Searches in order: this component through the superclass, then the primary, then the
     * secondary, the last two only when they are themselves ProtectedPair. The first non-null
     * match wins, and null means nothing matched.
     */
    public final ProtectableComponent getMatchingSubComponent(String port, ModuleType componentType)
    {
        ProtectableComponent ttp;
        ttp = super.getMatchingSubComponent(port, componentType);
        if(ttp != null) {
            return ttp;
        }
        if(getPrimaryComponent() instanceof ProtectedPair) {
            ttp = ((ProtectedPair)getPrimaryComponent()).getMatchingSubComponent(port, componentType);
            if(ttp != null) {
                return ttp;
            }
        }
        if(getSecondaryComponent() instanceof ProtectedPair) {
            ttp = ((ProtectedPair)getSecondaryComponent()).getMatchingSubComponent(port, componentType);
            if(ttp != null) {
                return ttp;
            }
        }
        return null;
    }

    private ChangeableDataSource getRingConfiguration()
    {
        return _ringDelegate.getModel();
    }

    private PathReporter _ringDelegate;
    private static Class selfClass;
    private static boolean assertionsOff;

    /**
     * Sets assertionsOff to true when assertions are disabled for this class; the type checks
     * above run only when it is false.
     */
    static 
    {
        Class type = selfClass;
        if(type == null) {
            type = (new LogicalSuperRingComponent[0]).getClass().getComponentType();
            selfClass = type;
        }
        assertionsOff = !type.desiredAssertionStatus();
    }

}
