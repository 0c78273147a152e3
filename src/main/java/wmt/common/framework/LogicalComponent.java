/*
 * Represents a logical component built on one or more physical components, though most queries use
 * only the first. The constructor creates a ModelHost anchored at the first component's location,
 * then fetches the physical-components model and the naming model through it and registers both as
 * service dependencies and monitored models. Availability, mismatch and alarm queries read the
 * physical-components model at the primary location, and custom names live in the naming model
 * under that location's context id. Model events for other locations are filtered out before they
 * reach listeners, and equality, hashing and ordering are delegated to PortletGroup.
 */
package wmt.common.framework;

import java.util.List;

import unnamed.AbstractRequestFactory;
import unnamed.ModelLookup;
import unnamed.ComponentId;
import unnamed.ConstantValue;
import unnamed.PortletGroup;
import unnamed.ContextNameModel;
import unnamed.Preconditions;
import unnamed.Scope;
import unnamed.ModelHost;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Publisher;

public abstract class LogicalComponent extends MonitoringService implements ProtectableComponent, AlarmAvailabilityComponent
{
   private final String _id;
   private PhysicalComponent[] _physicalComponents;
   private final ModelHost _modelPool;
   private PhysicalComponentsModel _physicalComponentsModel;
   private final PropertyStore _namingModel;
   private ProtectableComponent _parent;
   private Publisher _connectionSizes;
   private final Scope _scope;

   public LogicalComponent(String id, AddressableSource cncAddrModel,
      PhysicalComponent physicalComponent, AbstractRequestFactory requestFactory, ModelLookup modelMarker, Scope scope)
   {
      // Wraps the single physical component in a one-element array and delegates.
      this(id, cncAddrModel, new PhysicalComponent[] { physicalComponent }, requestFactory, modelMarker,scope);
   }

   public LogicalComponent(String id, AddressableSource cncAddrModel,
      PhysicalComponent[] physicalComponent, AbstractRequestFactory requestFactory, ModelLookup modelMarker, Scope scope)
   {
      super(new NamedState(id));

      ConstantValue.create(new ConnectionSizes());

      // Initialize scope
      this._scope = scope;
      
      Preconditions.requireNonNull(new Object[]{id, cncAddrModel, physicalComponent, requestFactory,
         modelMarker});
      this._id = id;
      this._physicalComponents = physicalComponent;
      setAlwaysAvailable();

      // Attach to model pool and monitor changes
      _modelPool = new ModelHost(this, cncAddrModel, requestFactory,
         physicalComponent[0].getPhysicalLocation(), modelMarker);
      _modelPool.attachListener(new ModelNotifier(this));

      // Add PhysicalComponentsModel dependency, and monitor for location changes.
      _physicalComponentsModel = ((PhysicalComponentsModel)getModel(
         ComponentId.physicalComponentsModel, unnamed.ProtectionType.LEVEL_A, true));
      addServiceDependencies(_physicalComponentsModel);
      addMonitoredModel(_physicalComponentsModel, false);

      // Add Naming model dependency
      _namingModel = ((PropertyStore)getModel(ComponentId.namingModel, unnamed.ProtectionType.LEVEL_A, true));
      addServiceDependencies(_namingModel, true);
      addMonitoredModel(_namingModel);
   }

   public final void setOwnedModelChangeListener(ModelChangeListener listener)
   {
      _modelPool.attachSubscriber(listener);
   }

   public final void resetServices()
   {
      _modelPool.stop();
   }

   public final boolean containsContext(final ContextId context)
   {
      // Unlike most methods here, this checks every physical component, not just the first.
      for (int i = 0; i < _physicalComponents.length; i++)
      {
         if (context.equals(_physicalComponents[i].getPhysicalLocation()))
         {
            return true;
         }
      }
      return false;
   }

   public ModuleType getPhysicalComponentType(final PhysicalLocation location)
   {
      Preconditions.requireNonNull(location);
      // Only the first component's location is accepted; any other location, even one held by a
      // later component, throws.
      if (!_physicalComponents[0].getPhysicalLocation().equals(location))
      {
         throw new IllegalArgumentException("Unknown location " + location);
      }
      return (_physicalComponents[0].getType());
   }

   public final ProtectionType getProtectionType()
   {
      // Fixed value; this component always reports itself as non-protected.
      return (ProtectionType.NON_PROTECTED);
   }

   public final boolean isMismatch() {
        PhysicalLocation location = getPhysicalLocations()[0];
        // Reports a mismatch only when the model has no alarm status and is not checking at the
        // primary location.
        return !(_physicalComponentsModel.hasAlarmStatus(location)
              || _physicalComponentsModel.isChecking(location));
   }

   
   
   public LabeledIcon getAvailabilityDetails() {
		PhysicalComponentsModel model = _physicalComponentsModel;
		PhysicalLocation location = getPhysicalLocations()[0];
		ServiceState componentState = _modelPool.getCurrentValue();
		return getAvailabilityDetails(model, location, componentState);
	}

	protected final PhysicalComponentsModel getPhysicalComponentsModel() {
		return _physicalComponentsModel;
	}

	private static LabeledIcon getAvailabilityDetails(
		PhysicalComponentsModel model, PhysicalLocation location,
		ServiceState componentState) {
		// model service state as baseline to availability details
		LabeledIcon baseIcon = null;
		// Only a fatal component state feeds into the result; a non-fatal state counts as no icon.
		if (componentState.isFatal()) {
			baseIcon = componentState;
		}

		// if model is available at this location then just use the component state
		// to pick the icon
		if (model.isLocationAvailable2(location)) {
			// When the location is available the result is null unless the component state is
			// fatal.
			return baseIcon;
		}

		// just add text from component state model to the property specific icon
		String text = (baseIcon == null) ? "" : baseIcon.getText() + ". ";
		baseIcon = model.getDetails(location);
		text = text + baseIcon.getText();
		return new SimpleLabeledIcon(baseIcon.getIcon(), text);
	}
   
  
   public final boolean isAlarmStatusAvailble() {
        return _physicalComponentsModel.hasAlarmStatus(getPhysicalLocations()[0]);
    }
   
    public final boolean isComponentChecking() {
        return _physicalComponentsModel.isChecking(getPhysicalLocations()[0]);
    }

   
   public final String getID()
   {
      return _id;
   }

   public final String getCustomName()
   {
      // Names are keyed by the first component's location as a context id, so getCustomName and
      // setCustomName share one entry.
      return (_namingModel.getProperty(_physicalComponents[0].getPhysicalLocation().toContextId()));
   }

   public final void setCustomName(final String name)
   {
      _namingModel.setProperty(_physicalComponents[0].getPhysicalLocation().toContextId(), name);
   }

   public String getDescription(final ConnectionType key)
   {
      PhysicalComponent physicalComponent = (_physicalComponents)[0];
      if (physicalComponent != null)
      {
         return physicalComponent.getDescription();
      }
      // Fallback text used when the first physical component slot holds null.
      return getClass().getName() + ": Null Physical Component";
   }

   public ModuleType getType()
   {
      return (_physicalComponents[0].getType());
   }
   
   public final NamedModel getModel(ComponentId cid, unnamed.ProtectionType needsProtection, boolean strict)
   {
      return _modelPool.getModel(cid, needsProtection, strict);
   }

   public final List getModels(int cid)
   {
      return _modelPool.getModels(cid);
   }

   public final void addAlternateModelProvider(unnamed.ProtectionType protectionType, ModelLookup marker)
   {
      _modelPool.addAlternateModelProvider(protectionType, marker);
   }

   public final void clearAlternateModelProviders()
   {
      _modelPool.clearAlternateModelProviders();
   }

   public NamedItem getLocation() {
        return (_physicalComponents[0].getPhysicalLocation());
   }

   public PhysicalLocation[] getPhysicalLocations()
   {
      // Always a one-element array holding the first component's location, even when several
      // physical components are held.
      final PhysicalLocation location = _physicalComponents[0].getPhysicalLocation();
      return new PhysicalLocation[] { location };
   }

   public final void setDisabled() {
        _modelPool.refresh();
    }
   
   public final ServiceState getServiceState()
   {
      return _modelPool.getCurrentValue();
   }

   /**
    * Equality and hash both come from PortletGroup, so they stay consistent.
    */
   public boolean equals(final Object object)
   {
      return PortletGroup.equalEntries(this, object);
   }

   public int hashCode()
   {
      return PortletGroup.hashEntry(this);
   }

   

   public String toString()
   {
      // hashCode comes from PortletGroup, so equal components show the same hex part.
      return ("LogicalComponent@" + Integer.toHexString(hashCode()) + " ["
             +_id + ", " + getDescription(ConnectionType.RING_MAIN) + ", "
            + _physicalComponents[0] + "]");
   }

   public int compareTo(final Object o)
   {
      return PortletGroup.compareLocations(this, o);
   }

   public final PhysicalLocation getPrimaryPhysicalLocation()
   {
      return getPhysicalLocations()[0];
   }

   protected void onMonitoredModelChange(final ParameterEvent event)
   {
      // Only events matching this component's location are forwarded, so listeners never see
      // changes for other locations.
      if (ContextNameModel.matchesContext(event, getLocation()))
      {
         notifyModelChangeListenersNewSource(event);
      }
   }

   public final void setParent(final ProtectableComponent parent)
   {
      _parent = parent;
   }

   public final ManagedComponent getParent()
   {
      return _parent;
   }
   
   public final Scope getScope()
   {
   	return _scope;
   }

   public final ManagedComponent[] getChildren()
   {
      // Returns a new empty array on each call; this component has no children.
      return new ManagedComponent[0];
   }

   private PhysicalComponent getPhysicalComponent() {
        return _physicalComponents[0];
    }

   protected final PhysicalComponent[] getPhysicalComponents() {
        return _physicalComponents;
    }

   public ProtectionType[] getPossibleProtectionTypes()
   {
      // Empty array: no protection options are offered.
      return (new ProtectionType[0]);
   }

   public final ContextId getContextId()
   {
      return ContextId.from(getLocation());
   }
}
