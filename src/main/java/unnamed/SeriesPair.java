package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.CompositeTable;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

/**
 * Holds two column tables built from one scope; the weekly flag is not read here.
 */
final class SeriesPair {
    private final ColumnTable firstSeries;
	private final ColumnTable secondSeries;
    
	public SeriesPair(Scope scope, boolean weekly) {
		firstSeries = TributarySettingsPanel.createState(scope);

		// The composite table is built and then discarded, so only its construction has effect.
		new CompositeTable(scope.getParameters(new ObjectDef[] {ObjectDefs.ASYNC_SOURCE}),
				scope.getParameters(new ObjectDef[] {ObjectDefs.SYNC_SOURCE}));
		// The second series is polled every 5000 ms, that is every 5 seconds, for the transfer
		// statistics profile that StatusPanel's ProfileUpdater reads.
		secondSeries = scope.getDelayedParameters(5000,
				new ObjectDef[] {syviza.definition.ConstructorDefinitions.profile});

    }

	  public final ColumnTable getFirstSeries() {
	        return firstSeries;
	    }

	  public final ColumnTable getSecondSeries() {
	        return secondSeries;
	    }

}
