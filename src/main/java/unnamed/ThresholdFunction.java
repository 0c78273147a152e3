/*
 * Expression function that ignores its inputs and, at evaluation time, reads its publishers and
 * the rate-code table directly.
 */
package unnamed;

import java.math.BigDecimal;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.StandardType;
import syviza.definition.ObjectDefs;
import syviza.definition.ModulationType;

//
// Yields 10.0 if any higher table rate exceeds the threshold, otherwise 50.0.
//
final class ThresholdFunction implements ExpressionFunction {

    ThresholdFunction(final LinkPluginConfigView view,
                          final Publisher adaptiveEnabledPublisher, final ColumnTable skoTable,
                          final Publisher rateCount,
                          final Publisher quantity, final Publisher std,
                          final Publisher rp) {
        this.adaptiveEnabledPublisher = adaptiveEnabledPublisher;
        this.skoTable = skoTable;
        this.rateCount = rateCount;
        this.quantity = quantity;
        this.std = std;
        this.rp = rp;
    }

    public final Object evaluate(final Publisher inputs[]) {
        boolean thresholdExceeded = false;

        // The table is scanned only when the modulation publisher equals adaptiveAlt; otherwise
        // the result is 50.0.
        if (ModulationType.adaptiveAlt.equals(adaptiveEnabledPublisher.getValue())) {
            // The loop stops once a row's check returns true, so later rows are not evaluated; an
            // empty table gives 50.0.
            for (int index = 0; !thresholdExceeded && (index < skoTable.getRowCount()); ++index) {
                // Each row's RATE_CODE is passed through RateCodeMapper.map before it is compared.
                final ModulationType sko = RateCodeMapper.map((ModulationType) skoTable.getValue(index, ObjectDefs.RATE_CODE));
                // Only rows whose mapped code is greater than the current rateCount value are
                // checked; a mapped code equal to or below it skips the row.
                if (((ModulationType) rateCount.getValue()).compareTo(sko) < 0) {
                    // std is passed as the publisher itself, while quantity, rp and rateCount are
                    // passed as their current values.
                    thresholdExceeded |= RadioLinkConfigView.calculateThreshold(sko,
                            (StandardType) quantity.getValue(), std, (Decimal) rp.getValue(),
                            (ModulationType) rateCount.getValue());
                }
            }
        }

        // A new Decimal is created on every call.
        return thresholdExceeded ? new Decimal(new BigDecimal("10.0")) : new Decimal(new BigDecimal("50.0"));
    }

    private Publisher quantity;
    private Publisher rateCount;
    private Publisher adaptiveEnabledPublisher;
    private ColumnTable skoTable;
    private Publisher std;
    private Publisher rp;
}
