package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import wmt.common.framework.Lifecycle;
import wmt.common.framework.MessageBuilder;
import wmt.common.framework.StateRefreshListener;
import wmt.common.framework.ServiceAvailability;
import wmt.common.framework.ServiceManager;
import wmt.common.framework.ServiceState;

/**
 * Notifies subscribers again after a delay while requests remain unanswered, and
 * gives up after a fixed number of attempts.
 */
public final class DeferredStateNotifier implements ServiceManager 
{
	/** Owner that is told when this notifier is reset. */
	private RegistryResetHandler owner;

	/** Listeners told when the state changes. */
	private Set stateListeners = new HashSet();

	/** Delay before the next attempt, in milliseconds. */
	private final int delayMillis;

	/** Max number of delayed attempts. */
	private final int maxDepth;

	/** Whether the reported state is capped. */
	private boolean locked = false;

	/** Current state. */
	private ServiceState state = ServiceState.READY;

	/** Subscribers notified of each attempt. */
	final Set activeListeners = new HashSet();

	/** Whether an attempt is in progress. */
	boolean dispatching = false;

	/** Number of attempts made so far. */
	private int depth = 0;

	/** Requests not yet answered. */
	private final Set pendingRequests = new HashSet();

	// -----------------------------------------------------------------------------------
	public DeferredStateNotifier( final RegistryResetHandler parent ) 
	// -----------------------------------------------------------------------------------
	{
		// Defaults: 5000 ms between attempts, at most 3 delayed attempts.
		this( parent, 5000, 3 );
	}

	// -----------------------------------------------------------------------------------
	private DeferredStateNotifier( final RegistryResetHandler parent,
			int delayMillis, int maxDepth ) 
	// -----------------------------------------------------------------------------------
	{
		Preconditions.requireNonNull( parent );
		StringBuffer strBuff = null;
		String msg = null;
		
		msg = AttributeKeys.DELAY_LABEL.resolve( false, new String[0] ) ;
		strBuff = new StringBuffer();
		strBuff.append( msg );
		strBuff.append(" ");
		strBuff.append( delayMillis );
		// The message joins a label and the rejected value, for example "label 0" for a delay of
		// zero.
		Preconditions.checkArgument( delayMillis > 0, strBuff.toString());
		
		msg = AttributeKeys.DEPTH_LABEL.resolve( false, new String[0] ) ;
		strBuff = new StringBuffer();
		strBuff.append( msg );
		strBuff.append(" ");
		strBuff.append( maxDepth );
				
		Preconditions.checkArgument( maxDepth > 0, strBuff.toString());

		this.owner = parent;
		this.delayMillis = delayMillis;
		this.maxDepth = maxDepth;
	}

	// -----------------------------------------------------------------------------------
	public void addSubscriber( Lifecycle subscriber ) 
	// -----------------------------------------------------------------------------------
	{
		// Stored in a set, so adding the same subscriber twice registers it once.
		this.activeListeners.add( subscriber );
	}

	// -----------------------------------------------------------------------------------
	public void reportFailure( MessageBuilder message ) 
	// -----------------------------------------------------------------------------------
	{
		// The message is not used; only the state changes.
		this.setState( ServiceState.FAILED );
	}

	// -----------------------------------------------------------------------------------
	public void reportNotResponding( ServiceAvailability ref ) 
	// -----------------------------------------------------------------------------------
	{
		// Remember the unanswered request.
		//
		this.pendingRequests.add( ref );

		// If an attempt is already in progress, go away.
		//
		if( this.dispatching ) 
		{
			// Requests arriving during an attempt are still recorded above, and the running
			// attempt covers them.
			return;
		}

		this.dispatching = true;

		// Tell all of the subscribers that an attempt starts.
		//
		for( Iterator i = this.activeListeners.iterator( ); i.hasNext( ); ) 
		{
			( ( Lifecycle ) i.next( ) ).start( );
		}

		// Count this attempt.
		//
		depth++;

		// While attempts remain, schedule the next one.
		//
		if( depth <= maxDepth )
		{
			// Schedule the next attempt after the delay.
			//
			final Timer timer = new Timer( true );
			final EdtTimerTask task = new EdtTimerTask( this );
			// A new daemon Timer is made per attempt and cancelled once EdtTimerTask has carried out the delayed step.
			timer.schedule( new TimerTask( )
			{
				public void run( )
				{
					try
					{
						task.run( );
					}
					finally
					{
						timer.cancel( );
					}
				}
			}, delayMillis );
		}
		else 
		{
			// Out of attempts: tell all of the subscribers to give up.
			//
			for( Iterator i = new ArrayList( this.activeListeners ).iterator( ); i.hasNext( ); ) 
			{
				Lifecycle listener = ( Lifecycle ) i.next( );

				listener.stop( );
			}

			this.clearPending( );

			// We should have an empty pending requests set.
			//
			assert ( this.pendingRequests.isEmpty( ) );

			// Clear our dispatching flag.
			//
			this.dispatching = false;
		}
	}

	// -----------------------------------------------------------------------------------
	public void notifyReady( ServiceAvailability reference ) 
	// -----------------------------------------------------------------------------------
	{
		// If no other requests remain, clear the pending state.
		//
		this.pendingRequests.remove( reference );
		// Depth resets only when every recorded request has been answered.
		if (this.pendingRequests.isEmpty( ) ) 
		{
			this.clearPending( );
		}
	}

	// -----------------------------------------------------------------------------------
	private void clearPending( ) 
	// -----------------------------------------------------------------------------------
	{
		this.pendingRequests.clear( );

		// We're no longer pending anything.
		//
		this.depth = 0;
	}

	// -----------------------------------------------------------------------------------
	public ServiceState getPolicy( ) 
	// -----------------------------------------------------------------------------------
	{
		// When locked, the reported state is capped at NOT_READY_STATE through min.
		return this.locked
				? ServiceState.NOT_READY_STATE.min( this.state )
				: this.state;
	}

	// -----------------------------------------------------------------------------------
	public void reset( ) 
	// -----------------------------------------------------------------------------------
	{
		// Clear our state. The item is reported as ready.
		//
		this.setState( ServiceState.READY );
		// Clears pending requests and depth so a later failure starts counting from zero.
		this.clearPending( );

		// Tell our owner to reset, too.
		//
		this.owner.onReset( );
	}

	// -----------------------------------------------------------------------------------
	public void setLocked( boolean value ) 
	// -----------------------------------------------------------------------------------
	{
		// The argument sets or clears the lock.
		this.locked = value;
	}

	// -----------------------------------------------------------------------------------
	private void setState( ServiceState nu ) 
	// -----------------------------------------------------------------------------------
	{
		// Identity comparison; listeners are refreshed only on a real change.
		boolean changed = nu != this.state;

		this.state = nu;

		// If our state changed, notify all interested parties.
		//
		if( changed ) 
		{
			for( Iterator i = this.stateListeners.iterator( ); i.hasNext( ); ) 
			{
				( ( StateRefreshListener ) i.next( ) ).refresh( );
			}
		}
	}

	// -----------------------------------------------------------------------------------
	public void addStateListener( StateRefreshListener client ) 
	// -----------------------------------------------------------------------------------
	{
		this.stateListeners.add( client );
	}

	// -----------------------------------------------------------------------------------
	static void retryAll( DeferredStateNotifier notifier ) 
	// -----------------------------------------------------------------------------------
	{
		// Tell all of the subscribers about the delayed attempt.
		//
		for( Iterator i = notifier.activeListeners.iterator( ); i.hasNext( ); ) 
		{
			( ( Lifecycle ) i.next( ) ).reset( );
		}
	}
}
