package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ServiceDetails;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;

/**
 * Base for handlers that obtain models for a fixed location and domain,
 * optionally on behalf of an identity.
 */
public abstract class BaseModelHandler
{
	private ResourceState   		controller   	;
	private ModelLookup   				model        	;
	private Locatable   			locator      	;
	private ProtectableComponent					identity		;
	private AddressableSource   	domain       	;
	private ServiceManager   			serviceManager		 	;

	public BaseModelHandler()
	{
	}

	/**
	 * Resolves the name against "/." and removes the first two characters before taking bytes in
	 * the default charset.
	 */
	public static byte[] stripPrefixBytes( String name )
	{
		String trimmed =
			PathNames.resolve("/.", name );
		
		return(
			trimmed.substring( 2 ).getBytes());
	}

	/**
	 * The model is built with a ServiceDetails holding the describe() text and the service manager.
	 */
	public NamedModel createModel( ComponentId componentId )
	{
		String description =
			describe( componentId );

		return(
			buildModel(
				componentId,
				new ServiceDetails( description, serviceManager )));
	}
	
	/**
	 * Every argument except identity must be non-null; identity may be null, and getFrameworkNode
	 * then uses the node without an ID.
	 */
	public BaseModelHandler(
		ModelLookup   			model,
		ResourceState   	controller,
		AddressableSource   		domain,
		Locatable   		location,
		ProtectableComponent   		identity,
		ServiceManager   		serviceManager )
	{
		// The identity is optional
		Preconditions.requireNonNull(
			new Object[] {
			model,
			controller,
			domain,
			location,
			serviceManager
			});

		this.model = model;
		
		this.controller = controller;
	
		this.locator =
			location;
		
		this.domain =
			domain;
						
		this.identity =
			identity;
		
		this.serviceManager =
			serviceManager;
	}
	
	public ModelLookup getModel()
	{
		return(
			model );
	}

	protected ResourceState getController()
	{
		return(
			controller );
	}
	
	/**
	 * @return the location this handler works on.
	 */
	protected Locatable getLocator()
	{
		return(
			locator );
	}
	
	/**
	 * @return AddressableSource	AddressableSource address.
	 */
	protected AddressableSource getDomain()
	{
		return(
			domain );
	}
	
	/**
	 * @return ProtectableComponent, the identity of the handler, or null.
	 */
	protected ProtectableComponent getIdentity()
	{
		return(
			identity );
	}
	
	/**
	 * Get the model (internally) by componentId and protection.
	 * 
	 * @param componentId
	 * @param protection
	 * @return the model
	 */
	protected NamedModel getModelFor(
		ComponentId componentId,
		ProtectionType protection )
	{
		return(
			model.getModel(
				componentId,
				protection,
				true ));
	}
	
	/**
	 * @param componentId
	 * @return the model
	 */
	protected NamedModel getDefaultModel(
		ComponentId componentId )
	{
		// Same as getModelFor with ProtectionType.LEVEL_B.
		return(
			model.getModel(
				componentId,
				ProtectionType.LEVEL_B,
				true ));
	}
	
	/**
	 * @return The component id followed by the
	 * domain/location name.
	 */
	protected String describe( ComponentId componentId )
	{
		return(
			new StringBuffer()
				.append( componentId )
				.append( "(" + getDomain().getAddress() + "/" + getLocator().getLocation() + ")" )
				.toString());
	}
	
	protected abstract NamedModel buildModel(
		ComponentId   		subsource ,
		NamedStateHolder   	model     );

	/**
	 * Casts the LEVEL_A model for ncc48VTerminalName to ServiceController; a model of any other
	 * type throws ClassCastException.
	 */
	protected ProtocolFactory getProtocolFactory()
	{
        return(
        	 ((ServiceController) getModelFor(
 	        	ComponentId.ncc48VTerminalName,
 	        	ProtectionType.LEVEL_A )).getProtocolFactory());
	}

	protected FrameworkNode getFrameworkNode()
	{
		if( getIdentity() == null )
		{
			return(
				new FrameworkNode(
					ContextId.from(
						getLocator().getLocation())));
		}
		else
		{
			return(
				new FrameworkNode(
					ContextId.from(
						getLocator().getLocation()),
					getIdentity().getID()));
		}
	}
	
	protected Scope createScope()
	{
		return(
			new Scope(
				getProtocolFactory(),
				getFrameworkNode()));
	}
}
