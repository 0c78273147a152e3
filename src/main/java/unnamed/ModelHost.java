/*
 * Thin front over a ModelRegistry. The constructor creates the registry and has the request
 * factory build its builder, wiring in the components, this host and the protector. After that,
 * every model lookup, alternate-provider change, listener registration and activation call is
 * passed straight to the registry. The host itself keeps only its location, which can be replaced
 * but never set to null through the checked paths shown.
 */
package unnamed;

import java.util.List;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.NamedItem;
import wmt.common.framework.NamedModel;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.StateRefreshListener;
import wmt.common.framework.ServiceState;

public final class ModelHost implements ModelLookup, Locatable {
	private ModelRegistry delegate;	
	private NamedItem location;

	public ModelHost(ProtectableComponent protector, AddressableSource components,	AbstractRequestFactory requester, NamedItem item, ModelLookup bridge) {
		// Components, requester, item and protector must all be non-null; bridge is not checked
		// here and goes to the registry as given.
		Preconditions.requireNonNull(new Object[]{components, requester, item, protector});
		this.location = item;
		Preconditions.requireNonNull(requester);
		ModelRegistry loader;
		loader = new ModelRegistry(bridge);	
		// The registry fills two argument slots of dispatch, and this host fills another while
		// delegate is still unset. Code reached through dispatch must therefore not call this
		// host's lookup methods during construction, or it would hit a null delegate.
		loader.setBuilder(requester.dispatch(loader, components, this, protector, loader));
		this.delegate = loader;
	}

	public final NamedModel getModel(ComponentId identity, ProtectionType dependencies, boolean assertValue)  {
		return delegate.getModel(identity, dependencies, assertValue);
	}

	public final List getModels(int modelType) {
		return delegate.getModels(modelType);
	}

	public final void addAlternateModelProvider(ProtectionType type, ModelLookup provider) {
		delegate.addAlternateModelProvider(type, provider);
	}

	public final void clearAlternateModelProviders() {
		delegate.clearAlternateModelProviders();
	}

	public final NamedItem getLocation() {
		return location;
	}
	
	public final void setLocation(NamedItem item) {
		// Keeps the rule that location is never null, matching the constructor's check on item.
		Preconditions.requireNonNull(item);
		this.location = item;
	}
	
	public final void attachSubscriber(ModelChangeListener listener) {
		delegate.setModelListener(listener);
	}

	/**
	 * refresh maps to the registry's activate, and stop maps to its deactivate.
	 */
	public final void refresh() {
		delegate.activate();
	}
	
	public final ServiceState getCurrentValue() {
		return delegate.getPolicy();
	}

	public final void stop() {
		delegate.deactivate();
	}
	
	public final void attachListener(StateRefreshListener l) {
		delegate.addStateListener(l);
	}
}
