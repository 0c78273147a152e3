/*
 * Builds publishers for transmit power limits and related decimal values from a Scope and a
 * RadioModulationHub. The four circuit getters each shift one scope field by one decimal place.
 * buildLimit chains OperationExpression stages: a modulation formula over hub sources, then a
 * limit that also reads the traffic standard and a power-limit map. A result stage over further
 * hub sources follows, and a final combine adds a level publisher and a hub-keyed map. The
 * alternate flag selects which of two variants is built. getOffset divides a mapped value by ten.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.AttributePublisher;
import portal.publishers.ColumnTable;
import portal.publishers.ConditionalPublisher;
import portal.publishers.Constant;
import portal.publishers.Converter;
import portal.publishers.ConvertedPublisher;
import portal.publishers.ExpressionFunction;
import portal.publishers.ParameterSet;
import portal.publishers.DecimalShiftOperator;
import portal.publishers.IdentityConverter;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.StandardType;
import syviza.definition.ModulationType;
import syviza.definition.CapacityDefinitions;
import syviza.definition.ConfigKeys;
import syviza.definition.FieldDefinitions;
import syviza.definition.ObjectDefs;
import wmt.common.framework.BitRateType;

public final class TxPowerPublishers {
    /**
     * Shared default bounds, from -25.0 to 35.0, built from exact decimal strings.
     */
    public static final DecimalRange defaultRange = new DecimalRange(new BigDecimal("-25.0"), new BigDecimal("35.0"));

    // The power range of a modulation and capacity, in tenths (guess: read under the names of the
    // view's TX power field; the band plan holds LOW_LEVEL/HIGH_LEVEL).
    private static final syviza.definition.ObjectDef TX_POWER_LOW = ObjectDefinitions.getInstance().lookup("TX_POWER_LOW");
    private static final syviza.definition.ObjectDef TX_POWER_HIGH = ObjectDefinitions.getInstance().lookup("TX_POWER_HIGH");

    /**
     * Each circuit getter goes through withWrappedRegistry and shifts the field by one decimal
     * place with DecimalShiftOperator.
     */
    public static Publisher getPrimaryCircuit(Scope scope) {
        return DecimalShiftOperator.shiftDecimal(scope.withWrappedRegistry().getPublisher(FieldDefinitions.PRIMARY_VALUE), 1);
    }

    public static Publisher getSecondaryCircuit(Scope scope) {
        return DecimalShiftOperator.shiftDecimal(scope.withWrappedRegistry().getPublisher(FieldDefinitions.SECONDARY_VALUE), 1);
    }

    public static Publisher getTertiaryCircuit(Scope scope) {
        return DecimalShiftOperator.shiftDecimal(scope.withWrappedRegistry().getPublisher(FieldDefinitions.TERTIARY_VALUE), 1);
    }

    public static Publisher createRange(Scope scope, RadioModulationHub hub) {
        // The two limits are built as separate publisher chains, because every buildLimit call
        // creates new expressions.
        Publisher limit = TxPowerPublishers.buildLimit(scope, hub, false);
        Publisher alternateLimit = TxPowerPublishers.buildLimit(scope, hub, true);
        // The alternate limit is passed to the range function first, and is listed first as an
        // operand.
        return OperationExpression.create(new ValueRangeFunctionPlaceholder(alternateLimit, limit), alternateLimit, limit);
    }

    public static Publisher createLimit(Scope scope, RadioModulationHub hub) {
        return TxPowerPublishers.buildLimit(scope, hub, false);
    }

    public static Publisher createAlternateLimit(Scope scope, RadioModulationHub hub) {
        return TxPowerPublishers.buildLimit(scope, hub, true);
    }

    public static Publisher getQuaternaryCircuit(Scope scope) {
        return DecimalShiftOperator.shiftDecimal(scope.withWrappedRegistry().getPublisher(FieldDefinitions.QUATERNARY_VALUE), 1);
    }

    /**
     * Builds one limit chain. The alternate flag is passed to both ModulationFunction and
     * ModulationResultFunction.
     */
    private static Publisher buildLimit(Scope scope, RadioModulationHub hub, boolean alternate) {
        Publisher frameSize = hub.getFrameSize();
        Publisher countSource = hub.getCountSource();
        Publisher modulationFrameSize = hub.getFrameSize();
        Publisher modulationRate = hub.getRateSource();
        Publisher lowerBound = hub.getLowerBound();
        Publisher upperBound = hub.getUpperBound();
        Publisher modulationGatedSet = hub.getGatedSet();
        // The operands listed after the function are the publishers the expression depends on; the
        // alternate flag is a fixed constructor value.
        Publisher limitFormula = OperationExpression.create(new ModulationFunction(modulationFrameSize, alternate, lowerBound, modulationRate, countSource, upperBound, modulationGatedSet), countSource, modulationFrameSize, modulationRate, lowerBound, upperBound, modulationGatedSet);
        Publisher standard = standardOf(scope);
        // The power-limit map is keyed through a MappedRule over the two TX power definitions,
        // primary modulation and capacity, and is left unconverted by IdentityConverter.
        Publisher powerLimits = lookup(scope, new MappedRule(TX_POWER_LOW, TX_POWER_HIGH, CapacityDefinitions.primaryModulation, ConfigKeys.CAPACITY), new IdentityConverter());
        // Combines the traffic standard, the modulation formula and the power-limit map into the
        // per-modulation limit that the result stage uses.
        Publisher modulationLimit = OperationExpression.create(new ModulationLimitFunction(standard, limitFormula, powerLimits), limitFormula, standard, powerLimits);
        // Reads the SELECTOR attribute from the hub's filtered source.
        Publisher selector = new AttributePublisher(hub.getFiltered(), FieldDefinitions.SELECTOR);
        Publisher pairedSeries = hub.getPairedSeries();
        Publisher rate = hub.getRateSource();
        Publisher gatedSet = hub.getGatedSet();
        Publisher level = DecimalConstants.createLevelPublisher(scope);
        Publisher hubLookup = lookup(scope, new HubKeyMapper(hub), new IdentityConverter());
        Publisher result = OperationExpression.create(new ModulationResultFunction(frameSize, selector, rate, pairedSeries, gatedSet, alternate, modulationLimit), frameSize, modulationLimit, selector, rate, gatedSet, pairedSeries);
        // Final stage: LimitCombineFunction is given the level, the result and the hub-keyed map,
        // and all three are also its operands.
        return new OperationExpression(new LimitCombineFunction(level, result, hubLookup), level, hubLookup, result);
    }

    public static BigDecimal getOffset(ModulationType endpoint, StandardType standardType, Publisher publisher, ModulationType endpoint2) {
        // Any standard other than ETSI, including unknown, is looked up with the non-ETSI key.
        boolean etsi = standardType == StandardType.etsi;
        Decimal decimal;
        // The key pairs the ETSI flag with the second modulation and then the first, so the
        // parameter order is swapped in the key.
        if ((decimal = (Decimal)((Map)publisher.get()).get(new ModeRange(etsi, endpoint2, endpoint))) != null) {
            // Divides by ten to one decimal place, with rounding mode 1 (BigDecimal.ROUND_DOWN,
            // toward zero). Example: a mapped value of 123 gives 12.3.
            return decimal.bigDecimalValue().divide(BigDecimalMath.fromInt(10), 1, 1);
        }
        // Returns null when the map has no entry for the key.
        return null;
    }

    /** The map the rows of the scope give (see ResultHandler), converted. */
    private static Publisher lookup(Scope scope, ResultHandler rows, Converter converter) {
        // The parameter set built from the scope is both the input of MapCollector and the
        // expression's only operand.
        ParameterSet parameters = rows.create(scope);
        return new ConvertedPublisher(new OperationExpression(new MapCollector(parameters, rows), parameters), converter);
    }

    /** The standard of the scope's traffic: ETSI for E1/E3 tributaries, ANSI for DS1/DS3. */
    private static Publisher standardOf(Scope scope) {
        final Publisher type = scope.getMappedPublisher(ObjectDefs.tributaryType, BitRateType.TRIBUTARY_TYPE);
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Object rate = type.getValue();
                // The STM1/OC3 ETSI and ANSI rates are classed with E1/E3 and DS1/DS3
                // respectively.
                if (BitRateType.E1.equals(rate) || BitRateType.E3.equals(rate) || BitRateType.STM1_OC3_ETSI.equals(rate)) {
                    return StandardType.etsi;
                }
                if (BitRateType.DS1.equals(rate) || BitRateType.DS3.equals(rate) || BitRateType.STM1_OC3_ANSI.equals(rate)) {
                    return StandardType.ansi;
                }
                // Any other rate, including null, yields StandardType.unknown.
                return StandardType.unknown;
            }
        }, type);
    }

    /** True while a row of the table holds the key's value (in its one column). */
    private static Publisher isListed(final ColumnTable table, final Publisher key) {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                // Only the table's first column is checked.
                Attribute column = table.getColumns()[0];
                for (int i = 0; i < table.getRowCount(); i++) {
                    // Null cells are skipped, and a null key never matches because equals is
                    // called on the cell value.
                    if (table.getValue(i, column) != null && table.getValue(i, column).equals(key.getValue())) {
                        return Boolean.TRUE;
                    }
                }
                // An empty table yields FALSE.
                return Boolean.FALSE;
            }
        }, table, key);
    }

    /**
     * True unless the tested value equals zero. That value comes from a ConditionalPublisher over
     * whether the hub summary's REFERENCE is listed in the scope's REFERENCE parameters, using the
     * scope's DEFAULT_SETTING with Decimal.ZERO as fallback, and Constant.ZERO.
     */
    static Publisher access$700(Scope scope, RadioModulationHub hub) {
        Publisher referenceListed = isListed(scope.getParameters(FieldDefinitions.REFERENCE), new AttributePublisher(hub.getSummary(), FieldDefinitions.REFERENCE));
        return BooleanNegation.negate(EqualityFunction.ofValue(Decimal.ZERO, new Publisher[]{new ConditionalPublisher(referenceListed, new portal.publishers.FallbackPublisher(scope.getPublisher(FieldDefinitions.DEFAULT_SETTING), Decimal.ZERO), Constant.ZERO)}));
    }
}
