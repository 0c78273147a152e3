/*
 * Keeps static tables for each test mode: the objects it uses, one optional extra loopback object,
 * and a display name. excludeOverlaps walks the modes and collects an exclusion publisher for each
 * object of every other mode that shares no used object with the given one. It returns the given
 * publisher ANDed with NOT of the OR of those exclusions. Each exclusion pairs a five-second
 * publisher of the mode with a flagged async publisher of the object, formatted for the channel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.FlaggedPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

/**
 * Rules that exclude test modes which share nothing with the given test mode.
 */
final public class TestModeRules 
{
	/** Test modes mapped to the objects they use. */
	private final static Map testGroups = new HashMap( );

	/** Test modes mapped to one more object they use. */
	private final static Map loopbackTargets = new HashMap( );

	/** Display name of each test mode. */
	private final static Map testNames = new HashMap( );

	// -----------------------------------------------------------------------------------
	static 
	// -----------------------------------------------------------------------------------
	{
		// Each registration lists the mode object, then the objects it uses.
		register( "PRBS Analyze", ObjectDefinitions.PRBS_ANALYZE, ObjectDefinitions.PRBS_POINT );
		register( AttributeKeys.PRBS_GENERATE_LABEL.resolve( false, new String[0] ),
				ObjectDefinitions.PRBS_GENERATE, ObjectDefinitions.PRBS_POINT );
		register( "Loopback", ObjectDefinitions.LOOPBACK );
		// Loopback's group holds only itself. PRBS_POINT is kept aside here, so it becomes an
		// extra exclusion but never counts in the overlap check.
		loopbackTargets.put( ObjectDefinitions.LOOPBACK, ObjectDefinitions.PRBS_POINT );
		register( AttributeKeys.ALL_TESTS_LABEL.resolve( false, new String[0] ),
				ObjectDefinitions.ALL_TESTS, ObjectDefinitions.ALL_TESTS_BLOCK, ObjectDefinitions.ALL_TESTS_POINT );
		register( AttributeKeys.PAYLOAD_TEST_LABEL.resolve( false, new String[0] ),
				ObjectDefinitions.PAYLOAD_TEST, ObjectDefinitions.PAYLOAD_TEST_POINT );
		register( AttributeKeys.ERROR_TEST_LABEL.resolve( false, new String[0] ),
				ObjectDefinitions.ERROR_TEST, ObjectDefinitions.ERROR_TEST_POINT );
	}

	// -----------------------------------------------------------------------------------
	public static Publisher excludeOverlaps( final Scope scope, final Publisher left,
			final ObjectDef obj, Slot channel ) 
	// -----------------------------------------------------------------------------------
	{
		// Collect an exclusion for every other test mode that shares no
		// object with this one.
		//
		List vacuous = new ArrayList( );
		// An object of no test mode (the mirror port list) shares no object with any.
		List l = ( List ) SetUtils.getOrDefault( testGroups, obj, new ArrayList( ) );

		// The entries come from a HashMap, so the order in which exclusions are collected is
		// unspecified.
		for( Iterator i = testGroups.entrySet( ).iterator( ); i.hasNext( ); ) 
		{
			Map.Entry entry = ( Map.Entry )i.next( );

			// Example with distinct definitions: for obj PRBS_ANALYZE, l is [PRBS_POINT]. PRBS
			// Generate's list [PRBS_POINT] overlaps and is skipped. Loopback's list [LOOPBACK]
			// does not overlap, so it yields exclusions for LOOPBACK and for its extra PRBS_POINT.
			if( !obj.equals( entry.getKey( ) ) ) 
			{
				if( !SetUtils.containsAny( l, ( List )entry.getValue( ) ) ) 
				{
					for( Iterator x = ( ( List ) entry.getValue( ) ).iterator( ); x
							.hasNext( ); ) 
					{
						ObjectDef item = ( ObjectDef )x.next( );

						// Every object of a non-overlapping mode gets its own exclusion, keyed by
						// that mode.
						vacuous.add( createExclusion( scope, ( ObjectDef )entry
								.getKey( ), item, channel ) );
					}

					// Some test modes use one more object.
					//
					ObjectDef loop = ( ObjectDef )TestModeRules.loopbackTargets
							.get( entry.getKey( ) );

					if( loop != null ) 
					{
						vacuous.add( createExclusion( scope, ( ObjectDef )entry
								.getKey( ), loop, channel ) );
					}
				}
			}
		}

		// The result is true only when left holds and none of the collected exclusions does.
		return BooleanResult.and( left, BooleanResult.not( BooleanResult
				.or( ( Publisher[] )vacuous.toArray( new Publisher[0] ) ) ) );
	}

	// -----------------------------------------------------------------------------------
	private static Publisher createExclusion( final Scope scope, final ObjectDef left,
			final ObjectDef right, final Slot channel ) 
	// -----------------------------------------------------------------------------------
	{
		// The left side is the mode's five-second publisher. The right side is the object's async
		// publisher, wrapped in a FlaggedPublisher with Decimal.ZERO.
		Publisher lhs = scope.getPublisherFiveSeconds( left );
		FlaggedPublisher rhs = new FlaggedPublisher( scope.getAsyncPublisher( right ),
				Decimal.ZERO );

		return new OperationExpression( new StatusFormatter( lhs, rhs, channel,
				left ), lhs, rhs );
	}

	// -----------------------------------------------------------------------------------
	protected static String getTestName( final ObjectDef obj ) 
	// -----------------------------------------------------------------------------------
	{
		// An object that was never registered falls back to obj.getName().
		String string = ( String )TestModeRules.testNames.get( obj );

		return string != null ? string : obj.getName( );
	}

	// -----------------------------------------------------------------------------------
	private static void register( final String title, final ObjectDef obj,
			final ObjectDef... items ) 
	// -----------------------------------------------------------------------------------
	{
		// Arrays.asList gives a fixed-size list. Registering the same mode again replaces its
		// earlier list and title.
		TestModeRules.testGroups.put( obj, Arrays.asList( items ) );
		TestModeRules.testNames.put( obj, title );
	}
}
