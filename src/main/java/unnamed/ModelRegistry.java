/*
 * Caches NamedModels per ComponentId and routes lookups by ProtectionType. LEVEL_B requests are
 * served from the local cache, which is filled lazily through the builder. Other types go to the
 * alternate ModelLookup registered for that type, which is asked for LEVEL_B. A parent given at
 * construction is registered as the LEVEL_A alternate, again after each
 * clearAlternateModelProviders. Lifecycle, failure, readiness, subscriber and state-listener
 * calls, and the policy, are forwarded to a DeferredStateNotifier built with a
 * RegistryResetHandler on this registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModelRegistry implements ModelLookup, wmt.common.framework.ServiceManager {
    private wmt.common.framework.ModelChangeListener modelListener;
    private BaseModelHandler builder = null;
    /**
     * Cache of models by ComponentId; loadModel fills it from the builder and putModel writes it
     * directly.
     */
    final Map models = new HashMap();
    /**
     * Lookups to defer to for each non-LEVEL_B protection type; LEVEL_A holds the parent when one
     * was given.
     */
    private Map alternateProviders = new HashMap();
    private final ModelLookup parentProvider;
    /**
     * Receives every lifecycle, failure and readiness call this registry forwards.
     */
    private final DeferredStateNotifier dispatcher = new DeferredStateNotifier(new RegistryResetHandler(this));

    public ModelRegistry(final ModelLookup parentProvider) {
        this.parentProvider = parentProvider;
        this.registerParentProvider();
    }

    private void registerParentProvider() {
        if (this.parentProvider != null) {
            this.addAlternateModelProvider(ProtectionType.LEVEL_A, this.parentProvider);
        }
    }

    public final void addAlternateModelProvider(final ProtectionType protectionType, final ModelLookup context2) {
        this.alternateProviders.put(protectionType, context2);
    }

    public final void clearAlternateModelProviders() {
        // Re-registering after clearing keeps the parent reachable as LEVEL_A.
        this.alternateProviders.clear();
        this.registerParentProvider();
    }

    public final void setBuilder(final BaseModelHandler builder) {
        this.builder = builder;
    }

    public final wmt.common.framework.NamedModel getModel(final ComponentId componentId, final ProtectionType obj, final boolean b) {
        Preconditions.requireNonNull(componentId, obj);
        final wmt.common.framework.NamedModel namedModel;
        if (obj == ProtectionType.LEVEL_B) {
            // LEVEL_B is served from this registry's own cache.
            namedModel = this.loadModel(componentId);
        }
        else {
            final ModelLookup context2;
            if ((context2 = (ModelLookup) this.alternateProviders.get(obj)) == null) {
                return null;
            }
            // The alternate is always asked for LEVEL_B: a LEVEL_A request with parent P, for
            // example, becomes P.getModel(id, LEVEL_B, b). A type with no alternate yields null.
            namedModel = context2.getModel(componentId, ProtectionType.LEVEL_B, b);
        }
        return namedModel;
    }

    public final void putModel(final ComponentId componentId, final wmt.common.framework.NamedModel namedModel) {
        // The assert runs only with assertions enabled; unlike loadModel, this does not attach the
        // model listener.
        assert componentId == ComponentId.ncc48VTerminalName;
        this.models.put(componentId, namedModel);
    }

    private synchronized wmt.common.framework.NamedModel loadModel(final ComponentId key) {
        // A cached entry is returned as is, even one stored as null by putModel, and then no
        // builder is needed.
        if (this.models.containsKey(key)) {
            return (wmt.common.framework.NamedModel) this.models.get(key);
        }
        // The builder is needed only on a cache miss, so setBuilder must come before the first
        // uncached LEVEL_B lookup.
        if (this.builder == null) {
            throw new IllegalStateException("Builder has not been set.");
        }
        final wmt.common.framework.NamedModel resolveModel = this.builder.createModel(key);
        final ComponentId componentId = key;
        final wmt.common.framework.NamedModel namedModel = resolveModel;
        // A null result is not cached, so the builder is asked again on the next lookup of that
        // id.
        if (namedModel != null) {
            this.models.put(componentId, namedModel);
            if (this.modelListener != null) {
                namedModel.addModelChangeListener(this.modelListener);
            }
        }
        return resolveModel;
    }

    public final void activate() {
        this.dispatcher.setLocked(true);
    }

    public final void deactivate() {
        this.dispatcher.reset();
    }

    public final void addSubscriber(final wmt.common.framework.Lifecycle subscriber) {
        this.dispatcher.addSubscriber(subscriber);
    }

    public final void reportFailure(final wmt.common.framework.MessageBuilder failure) {
        this.dispatcher.reportFailure(failure);
    }

    public final void reportNotResponding(final wmt.common.framework.ServiceAvailability notResponding) {
        this.dispatcher.reportNotResponding(notResponding);
    }

    public final void notifyReady(final wmt.common.framework.ServiceAvailability notifyReady) {
        this.dispatcher.notifyReady(notifyReady);
    }

    public final wmt.common.framework.ServiceState getPolicy() {
        return this.dispatcher.getPolicy();
    }

    public final synchronized void setModelListener(final wmt.common.framework.ModelChangeListener modelListener) {
        // With assertions on, a listener may be set only while none is installed, though setting
        // the same one again passes.
        assert this.modelListener == null || this.modelListener == modelListener;
        for (final wmt.common.framework.NamedModel namedModel : (Collection<wmt.common.framework.NamedModel>) this.models.values()) {
            // Every cached model is rewired here, matching loadModel, which attaches the
            // listener to every model it loads.
            if (namedModel != null) {
                if (this.modelListener != null) {
                    namedModel.removeModelChangeListener(this.modelListener);
                }
                if (modelListener != null) {
                    namedModel.addModelChangeListener(modelListener);
                }
            }
        }
        this.modelListener = modelListener;
    }

    public final synchronized List getModels(final int n) {
        final ArrayList list = new ArrayList<wmt.common.framework.NamedModel>();
        for (final wmt.common.framework.NamedModel namedModel : (Collection<wmt.common.framework.NamedModel>) this.models.values()) {
            boolean b = false;
            // n selects the filter: 0 keeps all models, 1 only ModelCommitTarget, and 2 only
            // ServiceAvailability; any other value gives an empty list. Order follows HashMap
            // iteration.
            switch (n) {
                case 0: {
                    b = true;
                    break;
                }
                case 1: {
                    if (namedModel instanceof wmt.common.framework.ModelCommitTarget) {
                        b = true;
                        break;
                    }
                    break;
                }
                case 2: {
                    if (namedModel instanceof wmt.common.framework.ServiceAvailability) {
                        b = true;
                        break;
                    }
                    break;
                }
            }
            if (b) {
                list.add(namedModel);
            }
        }
        return list;
    }

    public final String toString() {
        // Appends " DOMAIN:[]" after the default object text.
        return super.toString() + " DOMAIN:[" + "]";
    }

    public final void addStateListener(final wmt.common.framework.StateRefreshListener refreshable2) {
        this.dispatcher.addStateListener(refreshable2);
    }

    /**
     * Asks every registered model that tracks service availability to renew its service information.
     */
    static void renewServiceInformation(final ModelRegistry registry) {
        // getModels returns a new list built under the registry lock, so the renew calls run on
        // that snapshot without holding the lock.
        for (final Object model : registry.getModels(2)) {
            if (model instanceof wmt.common.framework.ServiceAvailability) {
                ((wmt.common.framework.ServiceAvailability) model).renewServiceInformation();
            }
        }
    }
}
