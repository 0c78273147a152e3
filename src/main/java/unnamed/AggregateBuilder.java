package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;
import wmt.common.framework.LineCode;
import wmt.common.framework.ServiceCondition;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

/**
 * Factory for operations that look up values in the line table for a pair of
 * rates.
 */
public final class AggregateBuilder {

    /** The default dimensions of the line table. */
    private static ObjectDef[] defaultKeys = new ObjectDef[] { ObjectDefs.CLIENT_BIT_RATE, ObjectDefs.SERVICE_CONDITION, ObjectDefs.LINE_CODE,
            ObjectDefs.DIFFERENCE_BANDWIDTH, ObjectDefs.SUM_BANDWIDTH, ObjectDefs.TRANSPORT_TYPE,
            ObjectDefs.TRANSPORT_RATE, ObjectDefs.TRANSPORT_MODE,
            ObjectDefs.TRANSPORT_OPTION };

    /** The publisher that provides the result. */
    final CombinedPublisher result;

    /**
     * Constructor. Creates a line table with the default set of dimensions.
     * 
     * @param constraints
     *            The context in which the table is constructed.
     */
    public AggregateBuilder(Scope constraints) {

        // Uses the full default dimension list, which contains both lookup keys and all columns
        // read here.
        this(constraints, defaultKeys);
    }

    /**
     * Constructor that allows a custom description of dimensions.
     * 
     * @param grouping
     *            The scope.
     * @param theGroups
     *            The dimensions of the table.
     */
    private AggregateBuilder(Scope grouping, ObjectDef[] theGroups) {
        // The table is keyed by client bit rate and transport type; valuesFor passes its keys in
        // that order.
        ParameterSet table = grouping.getParameters(theGroups);
        result = new CombinedPublisher(table, ObjectDefs.CLIENT_BIT_RATE, ObjectDefs.TRANSPORT_TYPE);
    }

    /**
     * Creates the lookup publisher for the default dimensions.
     * 
     * @param constraints
     *            The context in which the table is built.
     * @return The line table publisher.
     */
    public static Publisher createFor(Scope constraints) {

        // Same as the default constructor but returns only the publisher, without a builder.
        ParameterSet table = constraints.getParameters(defaultKeys);
        return new CombinedPublisher(table, ObjectDefs.CLIENT_BIT_RATE, ObjectDefs.TRANSPORT_TYPE);
    }

    /**
     * Constructor.
     * 
     * @param theResult
     *            The publisher to use by default for the table.
     */
    public AggregateBuilder(CombinedPublisher theResult) {

        result = theResult;
    }

    /**
     * Accessor for the publisher.
     * 
     * @return The line table.
     */
    public final Publisher getResult() {

        return result;
    }

    /**
     * Creates an operation that provides the sum column of the table for the
     * two rates, or zero when it cannot be looked up.
     * 
     * @param transportProtocolRate
     *            The first rate.
     * @param line
     *            The second rate.
     * @return The publisher that provides the result.
     */
    public final Publisher sum(Publisher transportProtocolRate, Publisher line) {

        // Yields zero when the sum cannot be looked up for the two rates.
        return buildOperation(transportProtocolRate, line, ObjectDefs.SUM_BANDWIDTH, Decimal.ZERO);
    }

    /**
     * Creates an operation that provides the difference column of the table
     * for the two rates, or zero when it cannot be looked up.
     * 
     * @param maxBitRate
     *            One of the possible rates.
     * @param otherBitRate
     *            The other of the possible rates.
     * @return The result publisher.
     */
    public final Publisher difference(Publisher maxBitRate, Publisher otherBitRate) {

        // Yields zero when the difference cannot be looked up for the two rates.
        return buildOperation(maxBitRate, otherBitRate, ObjectDefs.DIFFERENCE_BANDWIDTH, Decimal.ZERO);
    }

    /**
     * Helper method to build an operation on a particular column in the table.
     * 
     * @param rateA
     *            One possibile value.
     * @param rateB
     *            Another possibile value.
     * @param attribute
     *            The dimension to build the operator from.
     * @param defaultValue
     *            The default value for the dimension when the operand cannot be
     *            looked up.
     * @return The publisher.
     */
    private Publisher buildOperation(final Publisher rateA, final Publisher rateB, final Attribute attribute,
            final Object defaultValue) {

        OperatorArgsFunction fn = new OperatorArgsFunction(this, attribute, defaultValue, rateA, rateB);

        // Operands are listed with the table first and then rateB before rateA, so the result
        // updates when any of the three changes.
        return new OperationExpression(fn, new Operand[] { result, rateB, rateA });
    }

    /**
     * Creates an operation that looks up the service condition for two rates.
     * 
     * @param bitRate1
     *            The input rate 1.
     * @param bitRate2
     *            The input rate 2.
     * @return The operation.
     * @see #serviceConditions, which gathers all the values.
     */
    public final Publisher product(Publisher bitRate1, Publisher bitRate2) {

        // The raw lookup value is mapped through the service condition registry and then guarded.
        return PublisherUtil.guardPublisher(PublisherUtil.publisherWithValue(buildLookup(bitRate1, bitRate2, ObjectDefs.SERVICE_CONDITION),
                ServiceCondition.REGISTRY));
    }

    /**
     * Lists the service conditions found in the table for the given rates,
     * without the none value.
     * 
     * @param first
     *            One of the rates.
     * @param rate
     *            The other rate.
     * @return The sorted list of service conditions.
     */
    public final List serviceConditions(BitRateType first, TransportType rate) {
        // The TreeSet removes duplicates and sorts the conditions before NONE is dropped.
        TreeSet sortedResult = new TreeSet(PublisherUtil.convertValues(valuesFor(first, rate, ObjectDefs.SERVICE_CONDITION),
                ServiceCondition.REGISTRY));
        // NONE is removed so callers get only real conditions; the list may be empty.
        sortedResult.remove(ServiceCondition.NONE);
        return new ArrayList(sortedResult);
    }

    /**
     * Creates an operation that looks up the line code for two rates.
     * 
     * @param c1
     *            The input rate 1.
     * @param c2
     *            The input rate 2.
     * @return The operation.
     * @see #lineCodes, which gathers all line codes for the input values.
     */
    public final Publisher quotient(final Publisher c1, final Publisher c2) {

        // Same as product but maps the lookup through the line code type.
        return PublisherUtil.guardPublisher(PublisherUtil.publisherWithValue(buildLookup(c1, c2, ObjectDefs.LINE_CODE),
                LineCode.TYPE));
    }

    /**
     * Builds a sorted list of line codes associated with a pair of rates,
     * without the none value.
     * 
     * @param client
     *            Client rate, which can have different line codes.
     * @param line
     *            Line type, which can have different line codes.
     * @return The line codes for the specified values.
     */
    public final List lineCodes(BitRateType client, TransportType line) {
        TreeSet sortedResult = new TreeSet(PublisherUtil.convertValues(valuesFor(client, line, ObjectDefs.LINE_CODE),
                LineCode.TYPE));
        // NONE is removed after sorting; an empty list means no line code matches.
        sortedResult.remove(LineCode.NONE);
        return new ArrayList(sortedResult);
    }

    /**
     * Builds an operation that will look up some value in table using the input
     * values.
     * 
     * @param namePublisher
     *            The input rate 1.
     * @param gamePublisher
     *            The input rate 2.
     * @param aggregateColumn
     *            The particular type of value to return from the table.
     * @return The operation.
     */
    private Publisher buildLookup(final Publisher namePublisher, final Publisher gamePublisher, final Attribute aggregateColumn) {

        LookupFunction fn = new LookupFunction(this, namePublisher, gamePublisher, aggregateColumn);

        // The table and both inputs are operands, so the lookup recomputes when any of them
        // changes.
        return new OperationExpression(fn, new Operand[] { result, gamePublisher, namePublisher });
    }

    /**
     * Utility method to query the table and return all the values for some key.
     * 
     * @param middleLevelVc12
     *            The key 1.
     * @param aggregateGroup
     *            The key 2.
     * @param aggregateColumn
     *            The attribute to look up.
     * @return The values associated with the two keys and the attribute.
     * 
     * @see #serviceConditions
     * @see #lineCodes
     */
    public final List valuesFor(BitRateType middleLevelVc12, TransportType aggregateGroup, Attribute aggregateColumn) {

        // Key order must match the table keys: client bit rate first, then transport type.
        return result.valuesFor(aggregateColumn, new Object[] { middleLevelVc12, aggregateGroup });
    }

    /**
     * Creates a guard publisher over the line table.
     * 
     * @return The guard publisher.
     */
    public final Publisher nonZeroEncodings() {

        // Depends only on the table, not on any rate input.
        return new OperationExpression(new NonZeroEncodingsFunction(this), result);
    }
}
