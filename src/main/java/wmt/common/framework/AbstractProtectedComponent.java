/*
 * Combines a primary and an optional secondary ProtectableComponent into one monitored component,
 * answering state, description, port-count, location and model queries from whichever children are
 * present and available. The constructor builds a ModelHost pool at a placeholder location and
 * fetches the protection, link-synchroniser, pairing-rules and naming models. setPrimary, then
 * setSecondary, each replace that pool with one at the newest child's location and register this
 * component and the children as alternate model providers by level. Most queries dereference the
 * primary without a check, so setPrimary must run first. A non-null secondary is what makes the
 * pair protected.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import unnamed.AbstractRequestFactory;
import unnamed.AttributeKeys;
import unnamed.CircuitSource;
import unnamed.ComponentId;
import unnamed.PortletGroup;
import unnamed.ModelLookup;
import unnamed.ContextNameModel;
import unnamed.ModelHost;
import unnamed.Preconditions;
import unnamed.Scope;

/**
 * An abstract model component that can represent any protected model such as Space, Frequency,
 * Super Hot Stand and Ring Protection. This component wraps two {@see ProtectableComponent}
 * components that provide their services as sub-components of this service.
 */
public abstract class AbstractProtectedComponent extends MonitoringService implements ProtectedPair {
    /**
     * Assigned once by setPrimary, which asserts it was still null.
     */
    private ProtectableComponent _primaryComponent = null;
    /**
     * Null until setSecondary; its presence alone makes isProtected true, whether or not the
     * secondary is available.
     */
    private ProtectableComponent _secondaryComponent = null;
    /**
     * Formatted once per instance and returned by the overridable unknown-description hooks when
     * neither child is available.
     */
    private final String UNKNOWN_LINK_DESCRIPTION = AttributeKeys.UNKNOWN_LINK.format(false, new String[0]);
    private final String UNKNOWN_PROTECTION_DESCRIPTION = AttributeKeys.UNKNOWN_PROTECTION.format(false, new String[0]);
    private final Scope _scope;
    private final String _id;
    /**
     * Set only by setSecondary, so an unprotected pair keeps the unnarrowed scope in getScope.
     */
    private NamedItem _location = null;
    /**
     * Queried by getProtectionType with the pool's current location, so the answer follows
     * whichever child was attached last.
     */
    private CircuitSource _protectionModel;
    private final AddressableSource _ipAddressSource;
    private final AbstractRequestFactory _modelBuilderFactory;
    private final ModelLookup _alternateModelProvider;
    /**
     * Reset whenever a child is attached.
     */
    private final Resettable _linkSynchronizer;
    private final PropertyStore _namingModel;
    private ServiceMatcher _protectionPairingRulesModel;
    /**
     * Replaced by a new instance in setPrimary and setSecondary, so registrations and listeners
     * are redone each time.
     */
    private ModelHost _modelPool;
    /**
     * Set when this pair is nested inside another component; whether it is null decides which
     * options getPossibleProtectionTypes offers.
     */
    private ProtectableComponent _parent;
    /**
     * Kept so it can be re-applied to each new pool and to children attached later.
     */
    private ModelChangeListener _ownedModelChangeListener;

    /**
     * Pool location until a child is attached.
     */
    static final private NamedLocation UNKNOWN_LOCATION = new NamedLocation("unknown");

    public AbstractProtectedComponent(final String id, final AddressableSource ipAddressSource,
                                      final AbstractRequestFactory modelBuilderFactory,
                                      final ModelLookup alternateModelProvider,
                                      final Scope scope) {
        super(new NamedState(id));
        Preconditions.requireNonNull(ipAddressSource, modelBuilderFactory, alternateModelProvider);
        _scope = scope;
        _id = id;
        _ipAddressSource = ipAddressSource;
        _modelBuilderFactory = modelBuilderFactory;
        _alternateModelProvider = alternateModelProvider;
        // The pool must exist before the getModel calls below, because getModel asserts it is
        // non-null and reads from it first.
        _modelPool = new ModelHost(this, _ipAddressSource, _modelBuilderFactory, UNKNOWN_LOCATION,
                _alternateModelProvider);

        // LEVEL_E lookups in the pool can fall back to this component.
        _modelPool.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_E, this);
        _modelPool.attachListener(new Listener(this));
        _protectionModel = (CircuitSource)getModel(ComponentId.protectionModel, unnamed.ProtectionType.LEVEL_A, true);
        _linkSynchronizer = (Resettable)getModel(ComponentId.linkSynchroniserModel, unnamed.ProtectionType.LEVEL_E, true);
        getModel(ComponentId.protectionPairingRulesModel, unnamed.ProtectionType.LEVEL_A, true);
        _namingModel = (PropertyStore)getModel(ComponentId.namingModel, unnamed.ProtectionType.LEVEL_A, true);
        // The protection and naming models are added with the extra true flag and the link
        // synchroniser is not; the naming model is also monitored so naming changes are observed.
        setAlwaysAvailable();
        addServiceDependencies(_protectionModel, true);
        addServiceDependencies(_linkSynchronizer);
        addServiceDependencies(_namingModel, true);
        addMonitoredModel(_namingModel);
    }

    /**
     * Before setSecondary this returns the constructor's scope unchanged; afterwards it is
     * narrowed to the secondary location's context.
     */
    public final Scope getScope() {
        if (_location != null) {
            return _scope.withFramework(ContextId.from(_location));
        }
        return _scope;
    }

    /**
     * Call once, before setSecondary and before most queries. The new pool is located at the
     * primary and registers this component at LEVEL_E and the primary at LEVEL_C; providers added
     * to the previous pool through addAlternateModelProvider are not re-added.
     */
    public void setPrimary(final ProtectableComponent primaryComponent) {
        primaryComponent.setParent(this);
        Preconditions.requireNonNull(primaryComponent);
        assert (_primaryComponent == null);
        _primaryComponent = primaryComponent;
        // Gives a plain child this pair as its LEVEL_E provider; nested pairs are skipped.
        addProtectionDomainToChild(_primaryComponent);
        _modelPool = new ModelHost(this, _ipAddressSource, _modelBuilderFactory,
                _primaryComponent.getLocation(), _alternateModelProvider);
        _modelPool.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_E, this);
        _modelPool.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_C, _primaryComponent);
        _modelPool.attachListener(new Listener(this));
        _modelPool.setLocation(_primaryComponent.getLocation());
        addServiceDependencies(_primaryComponent, true);
        addMonitoredModel(_primaryComponent, false);
        _linkSynchronizer.reset();
        // Pushes an already-set listener onto the new pool and the primary.
        applyOwnedModelChangeListener();
    }

    /**
     * Needs setPrimary first, because the primary is registered again at LEVEL_C below. The given
     * location becomes the pool location and _location, so after this the pair's location and
     * context id are the secondary's, not the primary's. The secondary is registered at LEVEL_D.
     */
    public void setSecondary(final NamedItem location, final ProtectableComponent secondaryComponent) {
        secondaryComponent.setParent(this);
        Preconditions.requireNonNull(location, secondaryComponent);
        assert (_secondaryComponent == null);
        _secondaryComponent = secondaryComponent;
        addProtectionDomainToChild(_secondaryComponent);
        _location = location;
        _modelPool = new ModelHost(this, _ipAddressSource, _modelBuilderFactory,
                _location, _alternateModelProvider);
        _modelPool.setLocation(_location);
        _modelPool.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_E, this);
        _modelPool.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_C, _primaryComponent);
        _modelPool.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_D, _secondaryComponent);
        _modelPool.attachListener(new Listener(this));
        addServiceDependencies(_secondaryComponent, true);
        addMonitoredModel(_secondaryComponent, false);
        _linkSynchronizer.reset();
        applyOwnedModelChangeListener();
    }

    /**
     * Keyed by the pool's current location, so the key depends on which children have been
     * attached.
     */
    public final void setCustomName(final String name) {
        _namingModel.setProperty(ContextId.from(_modelPool.getLocation()), name);
    }

    private void addProtectionDomainToChild(final ProtectableComponent component) {
        if (!(component instanceof ProtectedPair)) {
            component.addAlternateModelProvider(unnamed.ProtectionType.LEVEL_E, this);
        }
    }

    @Override
    public final void modelChanged(final ParameterEvent event) {
        notifyModelChangeListeners();
    }

    /**
     * Asks the primary first; on IllegalArgumentException it tries the secondary if present,
     * otherwise throws a new IllegalArgumentException without the original message.
     */
    public final ModuleType getPhysicalComponentType(final PhysicalLocation location) {
        try {
            return _primaryComponent.getPhysicalComponentType(location);
        } catch (IllegalArgumentException e) {
            if (isProtected()) {
                return _secondaryComponent.getPhysicalComponentType(location);
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Both location name and type (compared by identity) must match; the primary is checked first,
     * and null means no match.
     */
    public ProtectableComponent getMatchingSubComponent(final String id, final ModuleType type) {
        if (_primaryComponent.getLocation().getName().equals(id) &&
                type == _primaryComponent.getType()) {
            return _primaryComponent;
        }
        if (isProtected() && _secondaryComponent.getLocation().getName().equals(id) &&
                type == _secondaryComponent.getType()) {
            return _secondaryComponent;
        }
        return null;
    }

    public final String getID() {
        return _id;
    }

    /**
     * The configured name from the naming model, or the primary component's custom name
     * if none is configured.
     */
    public final String getCustomName() {
        final String name = _namingModel.getProperty(ContextId.from(_modelPool.getLocation()));
        // Only null falls back to the primary; an empty stored name is returned as it is.
        if (name != null) {
            return name;
        } else {
            return _primaryComponent.getCustomName();
        }
    }

    /**
     * Overridable so subclasses can supply their own wording.
     */
    protected String getUnknownProtectedDescription() {
        return UNKNOWN_PROTECTION_DESCRIPTION;
    }

    protected String getUnknownUnprotectedDescription() {
        return UNKNOWN_LINK_DESCRIPTION;
    }

    /**
     * Example: both children available, primary 8 ports and secondary 4, gives "4x" plus the
     * primary's connection type and the display name, since the count takes the minimum while the
     * type comes from the preferred source.
     */
    public final String getDescription(final ConnectionType portType) {
        switch (getInformationSource()) {
            case ZERO_INFO:
                if (isProtected()) {
                    return getUnknownProtectedDescription();
                } else {
                    return getUnknownUnprotectedDescription();
                }
            case PRIMARY_INFO:
            case SECONDARY_INFO:
                return getConnectionPortCount(portType) + "x" + getConnectionType() + " " + getType().getDisplayName();
            default:
                assert false : "Unknown info source: " + getInformationSource();
                return getUnknownProtectedDescription();
        }
    }

    /**
     * A pair never reports a mismatch.
     */
    public final boolean isMismatch() {
        return false;
    }

    /**
     * Physical locations will create a list of physical locations by first listing
     * all the primary locations and then listing all the secondary locations.
     */
    public final PhysicalLocation[] getPhysicalLocations() {
        // With no secondary only the primary's locations are returned; the sized array passed to
        // toArray is what makes the cast valid.
        final List locationList;
        (locationList = new ArrayList()).addAll(Arrays.asList(_primaryComponent.getPhysicalLocations()));
        if (isProtected()) {
            locationList.addAll(Arrays.asList(_secondaryComponent.getPhysicalLocations()));
        }
        return (PhysicalLocation[])locationList.toArray(
                new PhysicalLocation[locationList.size()]);
    }

    public abstract ModuleType getType();

    /**
     * Protected pairs merge the two children's states through combine.
     */
    public final ServiceState getServiceState() {
        if (!isProtected()) {
            return _primaryComponent.getServiceState();
        } else {
            return _primaryComponent.getServiceState().combine(_secondaryComponent.getServiceState());
        }
    }

    public final void setOwnedModelChangeListener(final ModelChangeListener listener) {
        _ownedModelChangeListener = listener;
        applyOwnedModelChangeListener();
    }

    /**
     * A null listener is a no-op, so clearing it leaves earlier attachments in place; a non-null
     * one needs the primary already set.
     */
    private void applyOwnedModelChangeListener() {
        if (_ownedModelChangeListener == null) {
            return;
        }
        _modelPool.attachSubscriber(_ownedModelChangeListener);
        _primaryComponent.setOwnedModelChangeListener(_ownedModelChangeListener);
        if (isProtected()) {
            _secondaryComponent.setOwnedModelChangeListener(_ownedModelChangeListener);
        }
    }

    /**
     * Stops the current pool, then resets each child; absent children are skipped by the helper.
     */
    public final void resetServices() {
        _modelPool.stop();
        resetChildComponentServices(_primaryComponent);
        resetChildComponentServices(_secondaryComponent);
    }

    public final ContextId getContextId() {
        return ContextId.from(_modelPool.getLocation());
    }

    /**
     * True if the context matches the pool's location or either existing child contains it.
     */
    public final boolean containsContext(final ContextId context) {
        if (context.equals(_modelPool.getLocation()) ||
                (_primaryComponent != null && _primaryComponent.containsContext(context)) ||
                (_secondaryComponent != null && _secondaryComponent.containsContext(context))) {
            return true;
        }
        return false;
    }

    private static void resetChildComponentServices(final ProtectableComponent component) {
        if (component != null) {
            component.resetServices();
        }
    }

    public final ProtectableComponent getPrimaryComponent() {
        return _primaryComponent;
    }

    public final ProtectableComponent getSecondaryComponent() {
        return _secondaryComponent;
    }

    public final String getPrimaryID() {
        return _primaryComponent.getID();
    }

    public final String getSecondaryID() {
        // Returns an empty string rather than null when unprotected.
        return _secondaryComponent == null ? "" : _secondaryComponent.getID();
    }

    public final ProtectionType getProtectionType() {
        return _protectionModel.findCircuit(ContextId.from(_modelPool.getLocation())).getProtectionType();
    }

    /**
     * Equality, hash and ordering all come from PortletGroup helpers, so they must stay consistent
     * with one another.
     */
    public boolean equals(final Object obj) {
        return PortletGroup.equalEntries(this, obj);
    }

    public int hashCode() {
        return PortletGroup.hashEntry(this);
    }

    public int compareTo(final Object obj) {
        return PortletGroup.compareLocations(this, obj);
    }

    /**
     * Looks in the pool first; on a miss it asks only the first child, the primary, and only if it
     * is a ModelLookup. Before setPrimary that element is null, so the instanceof check fails and
     * null is returned.
     */
    public final NamedModel getModel(final ComponentId id, final unnamed.ProtectionType level,
                                     final boolean createOnDemand) {
        assert (_modelPool != null);
        NamedModel model = _modelPool.getModel(id, level, createOnDemand);
        if (model == null) {
            ManagedComponent[] children;
            if ((children = getChildren()).length > 0 && children[0] instanceof ModelLookup) {
                model = ((ModelLookup)children[0]).getModel(id, level, createOnDemand);
            }
        }
        return model;
    }

    /**
     * Concatenates the pool's models, then the primary's, then the secondary's, without removing
     * duplicates.
     */
    public final List getModels(final int modelType) {
        final List models;
        (models = new ArrayList()).addAll(_modelPool.getModels(modelType));
        models.addAll(_primaryComponent.getModels(modelType));
        if (isProtected()) {
            models.addAll(_secondaryComponent.getModels(modelType));
        }
        return models;
    }

    @Override
    public final NamedItem getLocation() {
        return _modelPool.getLocation();
    }

    private NamedItem getPrimaryLocation() {
        return _primaryComponent.getLocation();
    }

    /**
     * The physical location of this component.
     */
    public final PhysicalLocation getPrimaryPhysicalLocation() {
        if (_primaryComponent != null) {
            // Takes the first of the primary's physical locations, so the child must report at
            // least one.
            return _primaryComponent.getPhysicalLocations()[0];
        }
        return null;
    }

    private NamedItem getSecondaryLocation() {
        return _secondaryComponent.getLocation();
    }

    /**
     * The physical location of this component.
     */
    public final PhysicalLocation getSecondaryPhysicalLocation() {
        if (_secondaryComponent != null) {
            return _secondaryComponent.getPhysicalLocations()[0];
        }
        return null;
    }

    /**
     * Follows the same primary-first source as getInformationSource.
     */
    public final BitRateType getConnectionType() {
        switch (getInformationSource()) {
            case ZERO_INFO:
                return BitRateType.UNKNOWN;
            case PRIMARY_INFO:
                return _primaryComponent.getConnectionType();
            case SECONDARY_INFO:
                return _secondaryComponent.getConnectionType();
            default:
                assert false : "Unknown info source: " + getInformationSource();
                return BitRateType.UNKNOWN;
        }
    }

    @Override
    public Sized getCircuitConnectable(final ConnectionType portType) {
        return new CircuitConnectableWrapper(portType, this, new PortCountAdapter(this, portType));
    }

    /**
     * With both available the smaller count wins, for example 8 and 4 gives 4, so a port is
     * counted only if both sides have it; otherwise the one available side decides, and neither
     * gives 0.
     */
    final int getConnectionPortCount(final ConnectionType portType) {
        if (isPrimaryAvailable() && isSecondaryAvailable()) {
            return Math.min(getPrimaryConnectionPortCount(portType), getSecondaryConnectionPortCount(portType));
        }
        switch (getInformationSource()) {
            case ZERO_INFO:
                return 0;
            case PRIMARY_INFO:
                return getPrimaryConnectionPortCount(portType);
            case SECONDARY_INFO:
                return getSecondaryConnectionPortCount(portType);
            default:
                assert false : "Unknown info source: " + getInformationSource();
                return 0;
        }
    }

    public final boolean isPrimaryAvailable() {
        if (_primaryComponent != null && _primaryComponent.getServiceState().isAvailable()) {
            return true;
        }
        return false;
    }

    public final boolean isSecondaryAvailable() {
        if (_secondaryComponent != null && _secondaryComponent.getServiceState().isAvailable()) {
            return true;
        }
        return false;
    }

    public final boolean isProtected() {
        if (_secondaryComponent != null) {
            return true;
        }
        return false;
    }

    public String toString() {
        return super.toString() + " " + getType() + " " + _id + " " + _modelPool.getLocation();
    }

    /**
     * Codes switched on by the description, connection-type and port-count methods.
     */
    private static final int ZERO_INFO = 0;
    private static final int PRIMARY_INFO = 1;
    private static final int SECONDARY_INFO = 2;

    /**
     * The primary is preferred whenever available; the secondary is used only when the primary is
     * not.
     */
    private int getInformationSource() {
        if (isPrimaryAvailable()) {
            return PRIMARY_INFO;
        } else if (isSecondaryAvailable()) {
            return SECONDARY_INFO;
        }
        return ZERO_INFO;
    }

    private int getPrimaryConnectionPortCount(final ConnectionType connectionType) {
        return _primaryComponent.getCircuitConnectable(connectionType).getValue();
    }

    private int getSecondaryConnectionPortCount(final ConnectionType connectionType) {
        return _secondaryComponent.getCircuitConnectable(connectionType).getValue();
    }

    /**
     * Valid range is 0 to getTotalChannelCount() minus one; with 4 channels, index 4 or -1 throws.
     */
    protected final void ensureIndexValid(final int index) {
        if (index >= getTotalChannelCount() || index < 0) {
            throw new IllegalArgumentException("Index " + index + " not valid.");
        }
    }

    /**
     * Protected pairs using ring protection or frequency diversity offer nothing; other top-level
     * protected pairs offer whichever super types both children allow; nested protected pairs
     * offer nothing. An unprotected top-level pair defers to its primary. An unprotected pair
     * under a super-ring or super-frequency-diversity parent offers hot standby or space diversity
     * where the primary allows them.
     */
    public final ProtectionType[] getPossibleProtectionTypes() {
        if (isProtected()) {
            if (getProtectionType() == ProtectionType.RING_PROTECTION ||
                    getProtectionType() == ProtectionType.FREQUENCY_DIVERSITY) {
                return new ProtectionType[]{};
            }
            if (_parent == null) {
                return getCommonTypes(new ProtectionType[]{
                        ProtectionType.SUPER_FREQUENCY_DIVERSITY,
                        ProtectionType.SUPER_RING_PROTECTION});
            }
            return new ProtectionType[]{};
        } else if (_parent == null) {
            return _primaryComponent.getPossibleProtectionTypes();
        }
        if (_parent.getProtectionType() == ProtectionType.SUPER_RING_PROTECTION ||
                _parent.getProtectionType() == ProtectionType.SUPER_FREQUENCY_DIVERSITY) {
            return getCommonTypes(new ProtectionType[]{
                    ProtectionType.HOT_STANDBY,
                    ProtectionType.SPACE_DIVERSITY
            });
        }
        return new ProtectionType[]{};
    }

    /**
     * Intersects the candidates with the primary's options and, if present, the secondary's. For
     * candidates {SUPER_FREQUENCY_DIVERSITY, SUPER_RING_PROTECTION}, primary
     * {SUPER_RING_PROTECTION, HOT_STANDBY} and secondary {SUPER_RING_PROTECTION}, only
     * SUPER_RING_PROTECTION remains; result order follows HashSet iteration, not the input.
     */
    private ProtectionType[] getCommonTypes(final ProtectionType[] possibilities) {
        final Set commonTypes = new HashSet();
        commonTypes.addAll(Arrays.asList(possibilities));
        commonTypes.retainAll(Arrays.asList(_primaryComponent.getPossibleProtectionTypes()));
        if (_secondaryComponent != null) {
            commonTypes.retainAll(Arrays.asList(_secondaryComponent.getPossibleProtectionTypes()));
        }

        return (ProtectionType[])commonTypes.toArray(new ProtectionType[commonTypes.size()]);
    }

    /**
     * When protected, each complaining child adds "id: text", joined by the formatted AND word and
     * a space; the icon is the primary's if it complained, otherwise the secondary's, and null
     * means neither complained.
     */
    public final LabeledIcon getAvailabilityDetails() {
        if (!isProtected()) {
            return _primaryComponent.getAvailabilityDetails();
        }
        final LabeledIcon primaryComplaint = _primaryComponent.getAvailabilityDetails();
        final LabeledIcon secondaryComplaint = _secondaryComponent.getAvailabilityDetails();
        final boolean hasPrimaryComplaint = (primaryComplaint != null);
        final boolean hasSecondaryComplaint = (secondaryComplaint != null);
        if (!hasPrimaryComplaint && !hasSecondaryComplaint) {
            return null;
        }
        final StringBuffer text = new StringBuffer();
        if (hasPrimaryComplaint) {
            text.append(getPrimaryID());
            text.append(": ");
            text.append(primaryComplaint.getText());
        }
        if (hasPrimaryComplaint && hasSecondaryComplaint) {
            text.append(AttributeKeys.AND.format(false, new String[0]) + " ");
        }
        if (hasSecondaryComplaint) {
            text.append(getSecondaryID());
            text.append(": ");
            text.append(secondaryComplaint.getText());
        }
        Icon icon = null;
        if (hasPrimaryComplaint) {
            icon = primaryComplaint.getIcon();
        } else {
            icon = secondaryComplaint.getIcon();
        }
        return new SimpleLabeledIcon(icon, text.toString());
    }

    public final boolean isAlarmStatusAvailble() {
        // Fails with assertions on; returns false with them off.
        assert false : "this should not be called for Protected Components";
        return false;
    }

    /**
     * A protected pair is checking while either child is.
     */
    public final boolean isComponentChecking() {
        if (!isProtected()) {
            return _primaryComponent.isComponentChecking();
        } else {
            if (_primaryComponent.isComponentChecking() || _secondaryComponent.isComponentChecking()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Both checks can pass for one event, giving two notifications: one carrying the event when
     * its context matches the pool location, and a plain one when a child is the source.
     */
    protected void onMonitoredModelChange(final ParameterEvent event) {
        if (ContextNameModel.matchesContext(event, _modelPool.getLocation())) {
            notifyModelChangeListenersNewSource(event);
        }
        if (event.getSource() != null && (event.getSource() == _primaryComponent ||
                event.getSource() == _secondaryComponent)) {
            notifyModelChangeListeners();
        }
    }

    /**
     * Holds one element, possibly null, until a secondary exists.
     */
    public final ManagedComponent[] getChildren() {
        if (_secondaryComponent == null) {
            return new ManagedComponent[]{_primaryComponent};
        } else {
            return new ManagedComponent[]{_primaryComponent, _secondaryComponent};
        }
    }

    /**
     * Goes to the current pool, which setPrimary and setSecondary replace, so it must be called
     * after them to last.
     */
    public final void addAlternateModelProvider(final unnamed.ProtectionType level, final ModelLookup context) {
        _modelPool.addAlternateModelProvider(level, context);
    }

    public final void clearAlternateModelProviders() {
        _modelPool.clearAlternateModelProviders();
    }

    public final void setParent(ProtectableComponent component) {
        _parent = component;
    }

    public final ManagedComponent getParent() {
        return _parent;
    }

    /**
     * Port count for RING_MAIN through the same wrapper as getCircuitConnectable.
     */
    public final int getDacConnectionPortCount() {
        return getCircuitConnectable(ConnectionType.RING_MAIN).getValue();
    }

    public final boolean isAvailable() {
        return getServiceState().isAvailable();
    }

    public final ContextId getPrimaryContextId() {
        // Needs the primary set; getPrimaryPhysicalLocation returns null otherwise.
        return getPrimaryPhysicalLocation().toContextId();
    }

}
