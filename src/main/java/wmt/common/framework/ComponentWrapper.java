/*
 * Presents a single protectable component as a sub-unit with no parent of its own. The component
 * given at construction becomes child 0, and almost every query and setting is passed straight to
 * it; only the identifier, the type, the parent and the scope are answered here. More children can
 * be appended with addFakeChild, and getMatchingSubComponent searches all of them, while the
 * delegating methods still look only at child 0.
 */
package wmt.common.framework;

import java.util.List;

import unnamed.PortletGroup;
import unnamed.ComponentId;
import unnamed.AttributeKeys;
import unnamed.ModelLookup;
import unnamed.ProtectionType;
import unnamed.Scope;

public final class ComponentWrapper extends MonitoringService implements SubComponentMatcher, ProtectableComponent
{
	private final Scope _scope;
	private ProtectableComponent[] _children;

	public ComponentWrapper( final ProtectableComponent component )
	{
		// The state is named after the wrapped component's identifier, although getID reports a
		// separate resource text.
		super( new NamedState( component.getID() ) );

		// The scope is captured once here and not updated later; the next statement stores the
		// component as the sole child and makes this wrapper its parent.
		_scope = component.getScope();
		( _children = new ProtectableComponent[] { component } )[ 0 ].setParent( this );
	}

	@Override
	public final ContextId getContextId()
	{
		// The context is derived from the wrapped component's location, as returned by
		// getLocation.
		return ContextId.from( getLocation() );
	}

	@Override
	public final void setParent( final ProtectableComponent component )
	{
		// The wrapper sits at the top of its tree, so any attempt to give it a parent fails;
		// getParent likewise always returns null.
		throw new UnsupportedOperationException();
	}

	@Override
	public final void setOwnedModelChangeListener( final ModelChangeListener listener )
	{
		_children[ 0 ].setOwnedModelChangeListener( listener );
	}

	@Override
	public final void resetServices()
	{
		_children[ 0 ].resetServices();
	}

	@Override
	public final boolean containsContext( final ContextId id )
	{
		return _children[ 0 ].containsContext( id );
	}

	@Override
	public final int compareTo( final Object item )
	{
		return _children[ 0 ].compareTo( item );
	}

	@Override
	public final List getModels( final int type )
	{
		return _children[ 0 ].getModels( type );
	}

	@Override
	public final void addAlternateModelProvider( final ProtectionType type, final ModelLookup lookup )
	{
		_children[ 0 ].addAlternateModelProvider( type, lookup );
	}

	@Override
	public final void clearAlternateModelProviders()
	{
		_children[ 0 ].clearAlternateModelProviders();
	}

	@Override
	public final NamedModel getModel( final ComponentId id, final ProtectionType protectionType, final boolean create )
	{
		return _children[ 0 ].getModel( id, protectionType, create );
	}

	@Override
	public final NamedItem getLocation()
	{
		return _children[ 0 ].getLocation();
	}

	@Override
	public final String getID()
	{
		// Reports a fixed resource text rather than the wrapped component's identifier.
		return AttributeKeys.componentWrapperIdKey.resolve( false, new String[0] );
	}

	@Override
	public final String getCustomName()
	{
		return _children[ 0 ].getCustomName();
	}

	@Override
	public final void setCustomName( final String customName )
	{
		_children[ 0 ].setCustomName( customName );
	}

	@Override
	public final String getDescription( final ConnectionType connectionType )
	{
		return _children[ 0 ].getDescription( connectionType );
	}

	@Override
	public final ModuleType getType()
	{
		// Always reports a sub-unit, whatever type the wrapped component has.
		return ModuleType.SUB_UNIT;
	}

	@Override
	public final PhysicalLocation[] getPhysicalLocations()
	{
		return _children[ 0 ].getPhysicalLocations();
	}

	@Override
	public final PhysicalLocation getPrimaryPhysicalLocation()
	{
		return _children[ 0 ].getPrimaryPhysicalLocation();
	}

	@Override
	public final ServiceState getServiceState()
	{
		return _children[ 0 ].getServiceState();
	}

	@Override
	public final ModuleType getPhysicalComponentType( final PhysicalLocation physicalLocation )
	{
		return _children[ 0 ].getPhysicalComponentType( physicalLocation );
	}

	@Override
	public final wmt.common.framework.ProtectionType getProtectionType()
	{
		return _children[ 0 ].getProtectionType();
	}

	/** The connectable of the first wrapped component, like the other queries here. */
	public final Sized getCircuitConnectable( final ConnectionType connectionType )
	{
		return _children[ 0 ].getCircuitConnectable( connectionType );
	}

	public final BitRateType getConnectionType()
	{
		return _children[ 0 ].getConnectionType();
	}

	public final wmt.common.framework.ProtectionType[] getPossibleProtectionTypes()
	{
		return _children[ 0 ].getPossibleProtectionTypes();
	}

	public final int getDacConnectionPortCount()
	{
		return _children[ 0 ].getDacConnectionPortCount();
	}

	public final ContextId getPrimaryContextId()
	{
		return _children[ 0 ].getPrimaryContextId();
	}

	public final boolean isAvailable()
	{
		return _children[ 0 ].isAvailable();
	}

	@Override
	public final boolean isMismatch()
	{
		return _children[ 0 ].isMismatch();
	}

	@Override
	public final ManagedComponent[] getChildren()
	{
		// Returns the internal array itself, so a caller writing into it changes the wrapper's
		// children.
		return _children;
	}

	@Override
	public final ManagedComponent getParent()
	{
		return null;
	}

	public final LabeledIcon getAvailabilityDetails()
	{
		return _children[ 0 ].getAvailabilityDetails();
	}

	@Override
	public final boolean isComponentChecking()
	{
		return _children[ 0 ].isComponentChecking();
	}

	@Override
	public final boolean isAlarmStatusAvailble()
	{
		return _children[ 0 ].isAlarmStatusAvailble();
	}

	public final void addFakeChild( final ProtectableComponent protectableComponent )
	{
		protectableComponent.setParent( this );
		// The array grows by exactly one each call: with two children, a three-slot array is
		// filled by copying both and putting the new child last. Child 0 stays the same, so the
		// delegating methods are unaffected.
		final ProtectableComponent[] temp = new ProtectableComponent[ _children.length + 1 ];
		System.arraycopy( _children, 0, temp, 0, _children.length );
		temp[ _children.length ] = protectableComponent;
		_children = temp;
	}

	@Override
	public final boolean equals( final Object o )
	{
		// Equality and hashing both go through the same portlet-group helpers, which keeps them
		// consistent with each other.
		return PortletGroup.equalEntries( this, o );
	}

	@Override
	public final int hashCode()
	{
		return PortletGroup.hashEntry( this );
	}

	public final ProtectableComponent getMatchingSubComponent( final String moduleLocation, final ModuleType moduleType )
	{
		// Checks children in order, including added ones, and returns the first whose primary
		// physical location name and module type both match, or null when none does.
		for ( int i = 0; i < _children.length; ++i )
		{
			final ProtectableComponent protectableComponent;
			if ( ( protectableComponent = _children[ i ] ).getPrimaryPhysicalLocation().getName().equals( moduleLocation ) && protectableComponent.getType().equals( moduleType ) )
			{
				return protectableComponent;
			}
		}
		return null;
	}

	public final Scope getScope()
	{
		return _scope;
	}
}
