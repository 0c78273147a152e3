/*
 * Once both publishers hold a value, sets the counter to true. It then changes the first row's
 * amount by one and puts it back, so the stored amount ends unchanged.
 */
package unnamed;

final class CounterIncrement implements Runnable
{
    private final portal.publishers.Publisher counter;
    private final portal.publishers.ColumnTable source;
    
    CounterIncrement(final ControlPanel2 controlPanel2, final portal.publishers.Publisher counter, final portal.publishers.ColumnTable source) {
        super();
        this.counter = counter;
        this.source = source;
    }
    
    public final void run() {
        if (this.counter.hasValue() && this.source.hasValue()) {
            this.counter.setValue(IncrementOperation.toBoolean(true));
            // With an empty table only the counter is set.
            if (this.source.getRowCount() > 0) {
                // Changes the first amount and restores it so that listeners see an update.
                final Decimal decimal = (Decimal)this.source.getValue(0, ChargeCalculator.amountColumn);
                this.source.setValue(0, ChargeCalculator.amountColumn, decimal.add(Decimal.ONE));
                this.source.setValue(0, ChargeCalculator.amountColumn, decimal);
            }
        }
    }
}
