package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.Publisher;

/**
 * Pairs a base counter with one other counter of an item: while enabled, a {@link RateCalculator}
 * keeps the rate of the second against the first, by value, and tells the slot's notifier.
 */
final class CounterRatePair {
    /** The history of the slot. */
    final HistoryBuffer buffer;
    /** The base counter. */
    final Publisher first;
    /** The counter whose rate is taken. */
    final Publisher second;
    /** The base reading of the last accepted sample. */
    Decimal total;
    /** The second reading of the last accepted sample. */
    Decimal last;
    /** The base reading of the first rate. */
    Decimal best;
    /** The latest rate by key. */
    final Map source = new HashMap();
    /** Told when a rate was stored. */
    Notifiable mainSubscriptions;
    private final RateCalculator calculator;

    CounterRatePair(HistoryBuffer buffer, Publisher first, Publisher second, Object value, Object key) {
        this.buffer = buffer;
        this.first = first;
        this.second = second;
        this.calculator = new RateCalculator(this, value);
    }

    /** Starts afresh: the next sample is a new baseline. */
    void activate() {
        total = null;
        last = null;
        best = null;
        source.clear();
    }

    /** Starts taking rates, telling the notifier of each. */
    void enable(Notifiable notifier) {
        mainSubscriptions = notifier;
        first.addListener(calculator);
        second.addListener(calculator);
    }

    /** Stops taking rates. */
    void disable(Notifiable notifier) {
        first.removeListener(calculator);
        second.removeListener(calculator);
    }
}
