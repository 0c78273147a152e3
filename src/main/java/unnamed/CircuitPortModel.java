/*
 * Presents the port connections of each context as circuit states, backed by a circuits
 * configuration built from the application scope. A port counts as connected, and reports NMS,
 * when the configuration has a row for its context and that port number plus one. Setting NMS
 * enables that auxiliary port, and any other state disables it. The states on offer start empty.
 * After each change event from the monitored model they become PRIMARY only or PRIMARY plus NMS,
 * depending on whether that model is limited. Both the monitored model and the dependency service
 * are registered as dependencies, and the dependency service supplies the component IDs used in
 * circuit names.
 */
package unnamed;

import wmt.common.framework.ComponentModel;
import wmt.common.framework.ContextId;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * Exposes the NCC port connections of each context as circuit states.
 */
public final class CircuitPortModel
	extends ModelService	
	implements CircuitStore
{	
	private final portal.config.circuits.CircuitPortModel   config  ;
	private final ModelView   										monitoredModel    ;
	/**
	 * Empty at first, so count() offers no states until the monitored model reports its first
	 * change.
	 */
	private SourceType[]                          currentStates    =new SourceType[0];
	private static final SourceType[]             allowedStates    =new SourceType[] { SourceType.PRIMARY, SourceType.NMS  };
	private static final SourceType[]             limitedStates    =new SourceType[] { SourceType.PRIMARY};
	private ComponentModel dependencyService;
		
	public CircuitPortModel(
		Scope   application,
		ModelView   monitored,
		ComponentModel   dependencies,
		NamedStateHolder   	name       )
	{
		super( name, null );
		Preconditions.requireNonNull(
				monitored);
		config =
			portal.config.circuits.CircuitPortModel.create(
				application );
		
		this.monitoredModel =
			monitored;
		
		addModels(
			config );
		
		dependencyService =
			dependencies;
		
		addServiceDependencies(
			monitoredModel );
		
		addServiceDependencies(
			dependencyService );
		
		addMonitoredModel(
			monitoredModel );
	}
	

	
	/**
	 * The port is shifted by one before the lookup, so port 0 checks the configuration row for
	 * port 1.
	 */
	public final SourceType getCircuit(
		String contextId, int port )
	{
		if( isConnected( contextId, port + 1 ))
			return( SourceType.NMS );
		else
			return( SourceType.PRIMARY );
	}

	private boolean isConnected( String context, int port2 )
	{
		ContextId contextName =
			ContextId.forName(
				context );
		
		if( config.findRow( contextName, port2 ) != null )
			return( true );

		return( false );
	}

	public final void setCircuit(
		String contextId,
		int port,
		SourceType state )
	{
		final boolean enable =
			( state == SourceType.NMS );
		
		ContextId contextName =
			ContextId.forName(
				contextId );
		
		// The configuration is updated with change coalescing on, and listeners are notified
		// explicitly before coalescing is turned off again.
		setCoalesceModelChanges(
			true );
		
		config.updateAuxPort(
			contextName, port + 1, enable);
		
		notifyModelChangeListeners();
		setCoalesceModelChanges(
			false );
	}

	public final SourceType[] count()
	{
		return( currentStates );
	}

	public final int[] getIds( String contextId )
	{
		ContextId contextName =
			ContextId.forName(
				contextId );
		
		return(
			config.getPortsForContext(
				contextName ));
	}
	
	public final String getCircuitName(
		String contextId,
		int port )
	{
		// An unconnected port gives IllegalArgumentException. Otherwise the name is the context
		// component's ID, the port label text, a space and the port number.
		if( !isConnected( contextId, port ))
			throw(new IllegalArgumentException(
				"ContextID " + contextId + " Port " + port + " is not connected to NCC"));

		return(
			new StringBuffer()
				.append( dependencyService.findComponentByName( contextId ).getID())
				.append( AttributeKeys.PORT_LABEL.getText( false, new String[0] ))
				.append( " " )
				.append( port )
				.toString());
	}
	
	public final InterfaceType getCircuitConfig(
		String contextId,
		int port )
	{
		final int localPort =
			config.getLocalPort(
				ContextId.forName(
					contextId ),
				port );
		
		// Local ports 1 to 6 map to fixed interface rows, and any other value, such as 0 or 7, is
		// rejected.
		switch( localPort )
		{
			case 1: return( InterfaceType.ROW_13 );
			case 2: return( InterfaceType.ROW_14 );
			case 3: return( InterfaceType.ROW_15 );
			case 4: return( InterfaceType.ROW_16B );
			case 5: return( InterfaceType.ROW_17 );
			case 6: return( InterfaceType.ROW_18 );
		}
		
		throw( new IllegalArgumentException( "Unknown NCC Port" ));
	}
	
	protected final void onMonitoredModelChange(
		ParameterEvent   event )
	{
		final Object source =
			event.getSource();
		
		// Only events whose source is the monitored model itself change the offered states, and
		// all other events are ignored.
		if( source == monitoredModel )
			if( monitoredModel.getModel().isLimited())
				currentStates=limitedStates;
			else
				currentStates=allowedStates;
	}
}
