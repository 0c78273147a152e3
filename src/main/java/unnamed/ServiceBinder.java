/*
 * Builds operations that combine a channel set's primary publisher with a protection pair
 * manager's publisher through a ProtectionTreeCollector. createPrimary builds the binding in the
 * terminal framework context and attaches it there under one shared static lock token.
 * createSecondary wraps the same kind of binding in a FirstMatchResolver for the given context.
 * Each call creates a fresh binder.
 */
package unnamed;

import portal.publishers.Operation;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

final public class ServiceBinder
{
	private static final LockToken lock = new LockToken();
	private Operation binding;

	public static Operation createPrimary( Scope context )
	{
		final Scope tgtContext = context.withFramework( ContextId.TERMINAL );
		return (Operation) tgtContext.attach( ( new ServiceBinder( tgtContext ) ).binding, lock );
	}

	public static Operation createSecondary( Scope context )
	{
		final Operation binding = new ServiceBinder( context ).binding;

		final Operation result = new OperationExpression(
				new FirstMatchResolver( binding, context ),
				binding );

		return result;
	}

	private ServiceBinder( Scope context )
	{
		this(	ChannelSet.getInstance( context ).getPrimary(),
				ProtectionPairManager.getInstance( context ).getPublisher() );
	}

	private ServiceBinder( Publisher primary, Publisher secondary )
	{
		// The collector receives the binder itself and takes the secondary publisher before the
		// primary, while the expression lists the primary first.
		binding = new OperationExpression(
				new ProtectionTreeCollector( this, secondary, primary ),
				primary,
				secondary );
	}
}
