/*
 * Maps a base rate and a transport mode to a rate, a level and a limit through a
 * CombinedPublisher. The publisher is built from scope parameters and keyed on base rate and
 * transport mode. The static factories pair a fresh chain with two circuit sources and a compare
 * or equality predicate, and return an expression whose operands are the mapper and both sources.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;
import syviza.definition.Definitions;
import syviza.definition.ObjectDef;

public final class OperationChain {
	/**
	 * The definitions the public constructor requests from the scope: base-rate keys, transport
	 * mode and the mapped outputs the lookups read.
	 */
	private static ObjectDef[] DEFAULT_DEFINITIONS = { Definitions.BASE_RATE, Definitions.BASE_RATE_NAME,
			Definitions.BASE_RATE_INDEX, Definitions.BASE_RATE_GROUP, Definitions.BASE_RATE_ORDER, Definitions.TRANSPORT_MODE,
			Definitions.MAPPED_RATE, Definitions.MAPPED_LEVEL, Definitions.MAPPED_LIMIT,
			Definitions.MAPPED_OPTION,
			Definitions.MAPPED_FLAG };

	final CombinedPublisher mapper;

	public OperationChain(Scope scope) {
		this(scope, DEFAULT_DEFINITIONS);
	}

	private OperationChain(Scope scope, ObjectDef[] definitions) {
		// Parameters are fetched for every definition, but the mapper is keyed only on base rate
		// and transport mode, in the same order as the params arrays passed to valueFor.
		final ParameterSet parameters = scope.getParameters(definitions);
		mapper = new CombinedPublisher(parameters, Definitions.BASE_RATE,
				Definitions.TRANSPORT_MODE);
	}

	public BitRateType computeValue(BitRateType baseRate, TransportType mode) {
		Object[] params = { baseRate, mode };
		// BitRateType.E1 goes in the same argument position as Decimal.ZERO does in the level
		// and limit lookups.
		return (BitRateType) mapper.valueFor(
				Definitions.MAPPED_RATE,
				BitRateType.E1, params);
	}

	public int computeLevel(BitRateType baseRate, TransportType mode) {
		Object[] params = { baseRate, mode };
		// The mapped level is read as a Decimal and converted with intValue.
		return ((Decimal) mapper.valueFor(
				Definitions.MAPPED_LEVEL, Decimal.ZERO,
				params)).intValue();
	}

	public int computeLimit(BitRateType baseRate, TransportType mode) {
		Object[] params = { baseRate, mode };
		// Same lookup as computeLevel, but it reads MAPPED_LIMIT.
		return ((Decimal) mapper.valueFor(
				Definitions.MAPPED_LIMIT, Decimal.ZERO,
				params)).intValue();
	}

	public Publisher getMapper() {
		return mapper;
	}

	public static Publisher create(Scope scope) {
		// Both factories build the same sources and a new chain per call; they differ only in the
		// predicate, ValueCompareCheck here and ValueEqualsCheck below.
		final Publisher dataSource = CircuitListOperation
				.buildSource(scope);
		final Publisher sourceReader = CircuitListOperation
				.buildCircuitSource(scope);

		final OperationChain chain = new OperationChain(scope);
		final ValueCompareCheck predicate = new ValueCompareCheck(chain,
				sourceReader, dataSource);
		// Operands are listed as mapper, data source, source reader, while the predicate takes
		// sourceReader before dataSource.
		return new OperationExpression(predicate, new Operand[] {
				chain.mapper, dataSource,
				sourceReader });
	}

	public static Publisher createEqualityCheck(Scope scope) {
		final Publisher dataSource = CircuitListOperation
				.buildSource(scope);
		final Publisher sourceReader = CircuitListOperation
				.buildCircuitSource(scope);

		final OperationChain chain = new OperationChain(scope);
		final ValueEqualsCheck predicate = new ValueEqualsCheck(chain,
				sourceReader, dataSource);
		return new OperationExpression(predicate, new Operand[] {
				chain.mapper, dataSource,
				sourceReader });
	}
}
