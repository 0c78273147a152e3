/*
 * Models a logical connection made of exactly two physical parts: a RAC component and an ODU
 * component, which the superclass holds in that order. The constructor checks both parts, keeps
 * the RAC's module type, and fetches the level-A dual ODU protection model, which it makes a
 * service dependency and watches. Changes to that model, and any modelChanged call, are passed on
 * to the model change listeners. For card-C types, availability details depend on which ODU port
 * sides are available and on whether dual protection covers the second side. Equality, hashing and
 * ordering come from PortletGroup helpers.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractRequestFactory;
import unnamed.AttributeKeys;
import unnamed.PortletGroup;
import unnamed.ComponentId;
import unnamed.ModelLookup;
import unnamed.Preconditions;
import unnamed.ProtectionType;
import unnamed.Scope;
import unnamed.SourceMarker;

public final class RacOduComponent
        extends LogicalConnectableComponent
        implements SourceMarker
{
    /**
     * This text follows every description, whether or not the service is available.
     */
    private final String _destinationDescription;
    /**
     * Stays null until the constructor stores it after the superclass constructor has run; getType
     * relies on that.
     */
    private ModuleType _type;
    private ModelFilter _dualProtection;
    private final Scope _scope;

    public RacOduComponent(final String name, final AddressableSource address,
            final PhysicalComponent racComponent, final PhysicalComponent oduComponent,
            final String destinationDescription, final AbstractRequestFactory requestFactory,
            final ModelLookup context,
            final Scope scope)
    {
        // The RAC goes at index 0 and the ODU at index 1; getRacComponent and getOduComponent read
        // those indexes.
        super(name, address, new PhysicalComponent[] { racComponent, oduComponent }, requestFactory, context, scope);
        _scope = scope;
        Preconditions.requireNonNull(address, destinationDescription);
        checkComponents(racComponent, oduComponent);

        _destinationDescription = destinationDescription;

        _type = racComponent.getType();

        _dualProtection = (ModelFilter) getModel(
                ComponentId.dualOduProtectionModel,
                ProtectionType.LEVEL_A,
                true);
        addServiceDependencies(_dualProtection);
        addMonitoredModel(_dualProtection);
    }

    protected final void onMonitoredModelChange(final ParameterEvent event)
    {
        notifyModelChangeListeners();
    }

    /**
     * Requires both parts to be non-null, the first to have a RAC type and the second to be
     * exactly ModuleType.ODU. Otherwise it throws IllegalArgumentException, naming the part that
     * failed where a type is wrong.
     */
    private static void checkComponents(final PhysicalComponent racComponent,
            final PhysicalComponent oduComponent)
    {
        if (racComponent == null || oduComponent == null) {
            throw new IllegalArgumentException("rac and odu components must be set");
        }

        if (racComponent.getType().isRac() == false) {
            throw new IllegalArgumentException("RAC component is not a RAC (" +
                    racComponent + ")");
        }

        if (oduComponent.getType() != ModuleType.ODU) {
            throw new IllegalArgumentException("ODU component is not a ODU (" +
                    oduComponent + ")");
        }
    }


    public final LabeledIcon getAvailabilityDetails()
    {
        if (_type.isCardC()) {
            final PhysicalLocation primaryLocation = getPrimaryPhysicalLocation();
            final PhysicalLocation firstLocation = primaryLocation.
                withVariant(PortSide.FIRST);
            final PhysicalLocation secondLocation = primaryLocation.
                withVariant(PortSide.SECOND);

            final boolean hasFirst = getPhysicalComponentsModel().isLocationAvailable2(firstLocation);
            final boolean hasSecond = getPhysicalComponentsModel().isLocationAvailable2(secondLocation);

            // Only card-C types reach here. If both port sides are available, or (next check) only
            // the first is available and there is no dual protection, the superclass details are
            // used unchanged.
            if (hasFirst && hasSecond) {
                return super.getAvailabilityDetails();
            }

            if (hasFirst && !isDualOduProtection()) {
                return super.getAvailabilityDetails();
            }

            // Here the first side is available and the second is not, and dual protection is on,
            // so the second side's details are shown under the "ODU 2:" label.
            if (hasFirst && isDualOduProtection()) {
                final LabeledIcon secondLinecard = getPhysicalComponentsModel().
                    getDetails(secondLocation);

                return new SimpleLabeledIcon(secondLinecard.getIcon(),
                    "ODU 2:" + secondLinecard.getText());
            }

            // From here the first side is unavailable. If neither side is available and dual
            // protection is on, both sides' details are joined by the localized list separator and
            // a space, using the first side's icon.
            if (!hasSecond && isDualOduProtection()) {
                final LabeledIcon firstLinecard = getPhysicalComponentsModel().
                    getDetails(firstLocation);
                final LabeledIcon secondLinecard = getPhysicalComponentsModel().
                    getDetails(secondLocation);

                return new SimpleLabeledIcon(firstLinecard.getIcon(),
                    "ODU 1:" + firstLinecard.getText() +
                    AttributeKeys.listSeparator.format(false, new String[0]) + " " +
                    "ODU 2:" + secondLinecard.getText());
            }

            // otherwise, !hasFirst

            final LabeledIcon firstLinecard = getPhysicalComponentsModel().
                getDetails(firstLocation);

            // Covers the remaining cases: the first side is unavailable and either the second side
            // is available or dual protection is off.
            return new SimpleLabeledIcon(firstLinecard.getIcon(),
                "ODU 1:" + firstLinecard.getText());
        }

        return super.getAvailabilityDetails();
    }

    private boolean isDualOduProtection()
    {
        // True when the dual protection model supports the second port side of the framework
        // location of the scope's context.
        return _dualProtection.supports(
                _scope.getContext().getFramework().withVariant(PortSide.SECOND));
    }

    /**
     * While the superclass constructor runs (it builds the models of the type), the type is not yet
     * kept: it is then the RAC's, as the superclass reads it.
     */
    public final ModuleType getType()
    {
        if (_type == null) {
            return super.getType();
        }

        return _type;
    }

    public final String getDescription(final ConnectionType connectionType)
    {
        // When the service is unavailable, a localized unavailable text replaces the superclass
        // description; either way the destination description follows after a space.
        if (!getServiceState().isAvailable()) {
            return AttributeKeys.serviceUnavailable.format(false, new String[0]) + " " + _destinationDescription;
        }

        return super.getDescription(ConnectionType.RING_MAIN) + " " + _destinationDescription;
    }

    /**
     * Returns a new two-element array with the RAC location first and the ODU location second.
     */
    public final PhysicalLocation[] getPhysicalLocations()
    {
        final List locations = new ArrayList();

        final PhysicalComponent racComponent = RacOduComponent.this.getRacComponent();
        final PhysicalComponent oduComponent = RacOduComponent.this.getOduComponent();

        locations.add(racComponent.getPhysicalLocation());
        locations.add(oduComponent.getPhysicalLocation());

        return (PhysicalLocation[]) locations.toArray(new PhysicalLocation[locations.size()]);
    }

    private PhysicalComponent getOduComponent()
    {
        return super.getPhysicalComponents()[1];
    }

    private PhysicalComponent getRacComponent()
    {
        return super.getPhysicalComponents()[0];
    }

    /**
     * Checks the RAC location first, then the ODU location, then any variant location whose parent
     * is the ODU location. Any other location throws IllegalArgumentException.
     */
    public final ModuleType getPhysicalComponentType(final PhysicalLocation location)
    {
        Preconditions.requireNonNull(location);

        if (RacOduComponent.this.getRacComponent().getPhysicalLocation().equals(location)) {
            return RacOduComponent.this.getRacComponent().getType();
        }

        if (RacOduComponent.this.getOduComponent().getPhysicalLocation().equals(location)) {
            return RacOduComponent.this.getOduComponent().getType();
        }

        if (location.hasVariant() &&
                RacOduComponent.this.getOduComponent().getPhysicalLocation().equals(location.getParent()))
        {
            return RacOduComponent.this.getOduComponent().getType();
        }

        throw new IllegalArgumentException("Unknown location " + location);
    }

    private static void addSlots(final List slots, final PhysicalComponent racComponent,
            final PhysicalComponent oduComponent)
    {
        slots.add(racComponent.getPhysicalLocation());
        slots.add(oduComponent.getPhysicalLocation());
    }

    protected final void onPrepareService()
    {
        super.onPrepareService();
    }

    protected final void onCancelService()
    {
        super.onCancelService();
    }

    /**
     * Every model change event is forwarded unchanged to this component's model change listeners.
     */
    public final void modelChanged(final ParameterEvent event)
    {
        notifyModelChangeListeners();
    }

    public final boolean equals(final Object other)
    {
        return PortletGroup.equalEntries(this, other);
    }

    public final int hashCode()
    {
        return PortletGroup.hashEntry(this);
    }

    public final int compareTo(final Object other)
    {
        return PortletGroup.compareLocations(this, other);
    }

    /**
     * The component's location is the RAC part's physical location.
     */
    public final NamedItem getLocation()
    {
        return getRacComponent().getPhysicalLocation();
    }

    public final String toString()
    {
        // Adds the type, ID and RAC location to the superclass text.
        return super.toString() + " " + getType() + " " + getID() +
            " " + getLocation();
    }
}
