package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Constant;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.ResettableOperator;
import syviza.definition.ObjectDefinitions;
import syviza.definition.ObjectDefs;

/**
 * The Ethernet rates of the radio channels of a node, one entry per channel: the configured rate
 * (ETH_RATE, which is set here), the capacity the channel gives Ethernet (ETHERNET_CAPACITY) and
 * the most that may be set (CE_CONFIG_PORT_MAX_SET_CAPACITY). A rate may be set from 0 up to the
 * largest maximum.
 */
final class ChannelRates {
    private final Publisher configured;
    private final Publisher actual;
    private final Publisher maximum;
    private final Publisher upper;
    private final Scope scope;

    private ChannelRates(Scope scope) {
        this.scope = scope;
        // The rates the channels' fields set (rate), as read or committed (not an edit not yet
        // sent): a commit there reaches the states, which a publisher of its own did not hear.
        this.configured = new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                List rates = new ArrayList();
                for (int i = 0; i < operands.length; i++) {
                    rates.add(operands[i] instanceof ResettableOperator ? ((ResettableOperator) operands[i]).getResult() : operands[i].getValue());
                }
                return rates;
            }
        }, rate(0), rate(1));
        this.actual = scope.getTable(ObjectDefs.ETHERNET_CAPACITY);
        this.maximum = scope.getTable(ObjectDefs.CE_CONFIG_PORT_MAX_SET_CAPACITY);
        this.upper = new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Decimal largest = Decimal.ZERO;
                Object rates = operands[0].getValue();
                if (rates instanceof Decimal) {
                    return rates;
                }
                if (!(rates instanceof List)) {
                    return null;
                }
                for (Iterator i = ((List) rates).iterator(); i.hasNext();) {
                    Object value = i.next();
                    if (value instanceof Decimal && ((Decimal) value).compareTo(largest) > 0) {
                        largest = (Decimal) value;
                    }
                }
                return largest;
            }
        }, this.maximum);
    }

    static ChannelRates create(Scope scope) {
        return new ChannelRates(scope);
    }

    /** The configured rate of one channel, by index from 0 (ETH_RATE's row); setting it sets the channel's rate. */
    final Publisher rate(int index) {
        return this.scope.getPublisherWithOptions(ObjectDefinitions.ethRate, new IntValue(index + 1));
    }

    final Publisher lowerBound() {
        return Constant.ZERO;
    }

    final Publisher upperBound() {
        return this.upper;
    }

    /** The capacities, a list by channel. */
    final Publisher actualRate() {
        return this.actual;
    }

    /** The configured rates, a list by channel. */
    final Publisher configuredRate() {
        return this.configured;
    }

    /** The largest rates that may be set, a list by channel. */
    final Publisher maximumRate() {
        return this.maximum;
    }
}
