/*
 * Gathers the operands for a publisher run. The first is the root router's label publisher. Then,
 * for each item of the state and event sources, there is one converted publisher per child context
 * of the active router. Each item's per-context list is also stored in its source's entries, so
 * that run can later propagate values across the contexts of each group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

final class PublisherList
	implements RunnableOperands
{
	private final List        publishers  ;
	private final Publisher   rootPublisher  ;
	private EntryMapHolder      stateSource ;
	private RowTableSource   eventSource ;
	private ContextRouter       context     ;
	

    public PublisherList(
		ContextRouter gui )
    {
    	context =
    		gui;
    	
    	publishers =
    		new ArrayList();
    	
    	stateSource =
    		new EntryMapHolder( context );

    	eventSource =
        	new RowTableSource( context );

    	// Added first, so it is always the first element of the operand array.
    	rootPublisher =
    		CircuitViewModel.forContext(
    				gui.activeRouter.getRoot()) .getLabelPublisher() ;
    	
        publishers.add( rootPublisher );

        addPublishers( stateSource );
        addPublishers( eventSource );
    }

    /**
     * Each list is built in child-context order, so position i of every item's list belongs to the
     * same context.
     */
    private void addPublishers( SyncGroup source )
    {
        for(
        	Iterator it = source.getItems().iterator();
        	it.hasNext(); )
        {
        	Object item =
        		it.next();

        	List list =
        		new ArrayList();

        	Scope[] contexts =
        		context.activeRouter.getChildren();
        	
        	for(
        		int i=0, length=contexts.length;
        		i<length; i++ )
        		list.add(
        			source.convertValue( contexts[i], item ));
        	
            publishers.addAll( list );
        	source.getEntries().put( item, list );
        }
    }
    
    public final Operand[] getOperands()
    {
        return( (Operand[]) publishers.toArray( new Operand[0] ));
    }

    public final void run()
    {
        trimSingles( stateSource );
        trimSingles( eventSource );
    }
    
    private static void trimSingles( SyncGroup source )
    {
        List items;

        for(
        	Iterator it = source.getEntries().keySet().iterator();
        	it.hasNext(); )
        {
            // Only groups with more than one entry are propagated
        	items =
        		(List) source.getEntries().get( it.next() );
            
        	// An item with one publisher or none has nothing to share across contexts and is
        	// skipped.
        	if( items.size() > 1 )
        		source.propagateValue( items );
        }
    }
}
