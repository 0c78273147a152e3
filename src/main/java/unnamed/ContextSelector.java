/*
 * A model service that holds a primary area selection, a secondary display-mode filter and a lock
 * flag. Changes are pushed to listeners through fireModelChange, and the primary selection is also
 * mirrored into the interface store the service depends on. applySelection sets all three values
 * in a fixed order: first the selection, then the lock derived from it, then the filter.
 */
package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

final public class ContextSelector extends ModelService
  implements SelectionSource, ToggleStateSource
{
	/**
	 * Shared default area, reinstated as the primary selection whenever the selector is unlocked.
	 */
	private static final OspfArea DEFAULT_SELECTION = new OspfArea();
	private OspfArea	selection;
	private DisplayMode				filter;
	private boolean							locked = false;
	private final IpInterfaceStore	service;

	public ContextSelector( NamedStateHolder root, IpInterfaceStore service ) {
		super( root );
		this.service = service;
		addServiceDependencies( service );
	}

	final public OspfArea			getPrimary()	{ return this.selection; }
	
	final public void setPrimary( final OspfArea selection, boolean remove )
	{
		// Listeners fire only when the value actually changes. The store is handed the selection
		// on every call, even when it is unchanged.
		if ( this.selection == null || !this.selection.equals( selection ) ) {
			this.selection = selection;
			fireModelChange( remove );
		}

		service.setSelection( selection );
	}

	final public DisplayMode				getSecondary()	{ return this.filter; }
	final public void setFlags( final boolean locked, boolean remove )
	{
		this.locked = locked;

		// Unlocking resets the primary selection to the shared default area. Locking leaves the
		// current selection alone.
		if ( !locked )
			setPrimary( DEFAULT_SELECTION, remove );
	}

	final public boolean							isEnabled()
	{
		return this.locked;
	}
	
	final public void setSecondary( final DisplayMode mode, boolean remove )
	{
		if ( this.filter == null || !this.filter.equals( mode ) ) {
			this.filter = mode;
			fireModelChange( remove );
		}
	}

	public final void applySelection( OspfArea selection, final DisplayMode filter )
	{
		// An argument equal to a freshly built area is taken to mean that no selection was given,
		// so the store's current selection is used instead.
		if ( new OspfArea().equals( selection ) )
			selection = service.getSelection();

		this.setPrimary( selection, false );
		// A non-zero area locks the selector. A zero area unlocks it, and setFlags then replaces
		// the selection just set with the default area.
		this.setFlags( !selection.isZero(), false );
		this.setSecondary(filter, false);
	}
}
