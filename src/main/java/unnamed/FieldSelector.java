/*
 * Gives publishers that each pair the scope's field value with one fixed number through
 * GreaterEqualOperator.
 */
package unnamed;

import portal.publishers.FieldPublisher;
import portal.publishers.GuardedPublisher;
import portal.publishers.Publisher;
import syviza.definition.Parameters;

public final class FieldSelector {
	private portal.publishers.Publisher valueSource;

	/**
	 * Creates a new field selector for the supplied scope.
	 */
	public FieldSelector(final Scope ctx) {
		// Reads the parent scope's cached FIELD_VALUES through a FieldPublisher (32,
		// Decimal.ZERO), wrapped in a GuardedPublisher built from the scope's bundle operation.
		valueSource = new GuardedPublisher(BundleEnabledOperation.wrapForBundle(ctx), new FieldPublisher(ctx.getParentScope().getCachedPublisher(Parameters.FIELD_VALUES), (short) 32, Decimal.ZERO), Decimal.ZERO);
	}

	public final Publisher getFieldTwo() { return selectField(2); }

	/**
	 * Every getter shares valueSource. For example, getFieldSix gives
	 * GreaterEqualOperator.create(valueSource, 6).
	 */
	private Publisher selectField(final int id) {
		return GreaterEqualOperator.create(this.valueSource, new Decimal(id));
	}

	public final Publisher getFieldNineteen() { return selectField(19); }

	public final Publisher getFieldSix() { return selectField(6); }

	public final Publisher getFieldEleven() { return selectField(11); }

	public final Publisher getFieldTwentyFour() { return selectField(24); }

	public final Publisher getFieldEighteen() { return selectField(18); }
}
