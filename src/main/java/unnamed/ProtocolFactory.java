package unnamed;

/**
* The central facility for providing access to all models for this terminal.
*/

public interface ProtocolFactory
    extends ComponentValuePublisherFactory
{
	/**
	* Creates the publisher for accessing the resource specified by the
	* request key.
	*/
	
	portal.publishers.Publisher publisherFor(RequestKey pointer);
    
    /**
    * Returns the publisher for accessing the specified resource at the
    * specified address.
    */
    
	portal.publishers.Publisher defaultPublisherFor(FrameworkNode address, syviza.definition.ObjectDef definition);
    
    /**
    * Returns the publisher for accessing the specified resource at the
    * specified address, using the specified enum registry.
    */
	
	portal.publishers.Publisher mappedPublisherFor(FrameworkNode address, syviza.definition.ObjectDef definition, EnumRegistry map);
    
    /**
    * Returns the parameter map for the specified table object.
    */
	
    portal.publishers.ParameterSet tableFor(TableObjectKey key);
    
    /**
    * Returns the parameter map for the specified table object.
    */
	
    portal.publishers.ParameterSet linkedTableFor(TableObjectKey key, portal.publishers.Publisher lruPublisher);
    
    /**
    * Returns the branching publisher for the specified object.
    */

    portal.publishers.BranchingOperator operatorFor(RequestKey key);
    
    /**
    * Returns the publisher provided by the specified publisher key.
    */
    
    portal.publishers.Publisher cachedPublisherFor(CacheKey key);
    
    /**
    * Returns the value of the specified context key.
    */
    
    Object getOrStore(ContextKey key, Object defaultValue);

    /**
     * Same as the two-argument form, without a fallback value.
     */
    Object getStored(ContextKey key);
    
    /**
    * Returns the instance of the protocol factory implementation.
    */

    ProtocolFactory getDelegate();
    
    /**
     * Registers the specified context id with this factory.
     */
    void refresh(wmt.common.framework.ContextId key);
}
