/*
 * An expression function that builds a DateRangeFilter from the ZonedDate wrapped in its source
 * publisher's value.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.WrappedValue;
import wmt.common.framework.ZonedDate;

final class ProviderValue implements ExpressionFunction {

    private Publisher source;

    ProviderValue(AlarmHistoryPanel owner, Publisher source) {
        this.source = source;
    }

    public final Object evaluate(Publisher[] operands) {
        // The value must be a WrappedValue whose content is a ZonedDate or null; a null content is
        // passed to the filter as null.
        return new DateRangeFilter((ZonedDate) ((WrappedValue) this.source.getValue())._x);
    }
}
