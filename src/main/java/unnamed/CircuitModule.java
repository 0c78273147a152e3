/*
 * Model service that exposes the circuit protections held in a scope's ProtectionPairManager: the
 * circuit list, lookups by context id, the unit protection type, and per-circuit descriptions
 * served as string properties. The constructor registers that manager and a RateSelectionModel as
 * child models first, then the three notifiers built by createModules.
 */
package unnamed;

import java.util.Collection;

import portal.config.circuits.CircuitMigration;
import portal.config.circuits.CircuitResolver;
import portal.config.circuits.CircuitSupport;
import wmt.common.framework.ContextId;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ProtectionType;

public final class CircuitModule extends ModelService
    implements CircuitSource, ProtectionTypeModel, PropertyStore
{
    private final ProtectionPairManager configStore;
    private RateSelectionModel statusModel;
    private final Notifier modules[];

    public CircuitModule(NamedStateHolder stateHolder, Scope scope)
    {
        super(stateHolder, null);
        configStore = ProtectionPairManager.getInstance(scope);
        statusModel = new RateSelectionModel(scope);
        modules = createModules(scope);
        addModels(configStore, statusModel);
        addModels(modules);
    }

    /**
     * Builds, in a fixed order, a circuit migration, a publisher binding and a replacement-rule
     * notifier; it is static and needs only the scope.
     */
    public static Notifier[] createModules(Scope scope)
    {
        Notifier created[] = new Notifier[3];
        created[0] = new CircuitMigration(CircuitSupport.fetchCircuits(scope), CircuitResolver.createPublisher(scope), ProtectionPairManager.getInstance(scope));
        created[1] = PublisherBinding.create(scope);
        created[2] = new ReplacementRuleNotifier(new ItemReplacer(scope));
        return created;
    }

    public final Collection getCircuits()
    {
        return configStore.getNonUnitProtections();
    }

    public final ProtectionInfo findCircuit(ContextId id)
    {
        return configStore.getProtectionInfo2(id);
    }

    public final ProtectionType count()
    {
        return configStore.getUnitProtection();
    }

    public final void setValue(ProtectionType type)
    {
        configStore.setUnitProtection(type);
    }

    /**
     * The property is backed by the description of the ProtectionInfo found for the id, and
     * setProperty writes to that same object rather than to a separate store.
     */
    public final String getProperty(ContextId id)
    {
        return configStore.getProtectionInfo2(id).getDescription();
    }

    public final void setProperty(ContextId id, String value)
    {
        configStore.getProtectionInfo2(id).setDescription(value);
    }
}
