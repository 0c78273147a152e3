package portal.publishers;

import unnamed.Notifiable;
import unnamed.Decimal;

/**
 * The rate of a counter: its increase between the last two readings divided by the increase of
 * the time (in milliseconds) between them, times 1000, so per second. A reading is taken whenever
 * the counter, the time or the trigger (the report group that reads them) changes; there is no
 * value until two readings with different times were taken. A counter that goes back starts
 * afresh.
 */
public final class RateExpression implements Publisher {
    private final FlagPublisher cell = new FlagPublisher();
    private final Publisher counter;
    private final Publisher time;
    private Decimal lastCount;
    private Decimal lastTime;

    public RateExpression(Publisher counter, Publisher time, Dependency trigger) {
        this.counter = counter;
        this.time = time;
        this.cell.bind(new Dependency[] {counter, time, trigger}, new Notifiable() {
            public void update() {
                sample();
            }
        });
    }

    final void sample() {
        if (!this.counter.isBound() || !this.time.isBound()) {
            return;
        }
        Decimal count = (Decimal) this.counter.getValue();
        Decimal now = (Decimal) this.time.getValue();
        if (this.lastTime != null && !now.equals(this.lastTime)) {
            Decimal increase = count.subtract(this.lastCount);
            if (increase.compareTo(Decimal.ZERO) >= 0) {
                this.cell.setValue(increase.divide(now.subtract(this.lastTime)).multiply(new Decimal(1000d)));
            }
        }
        if (this.lastTime == null || !now.equals(this.lastTime)) {
            this.lastCount = count;
            this.lastTime = now;
        }
    }

    public Object getValue() {
        return this.cell.getValue();
    }

    public boolean setValue(Object value) {
        return false;
    }

    public boolean isBound() {
        return this.cell.isBound();
    }

    public boolean isReadOnly() {
        return true;
    }

    public Diagnostics getState() {
        return this.cell.getState();
    }

    public void addListener(Notifiable listener) {
        this.cell.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        this.cell.removeListener(listener);
    }

    public boolean hasListeners() {
        return this.cell.hasListeners();
    }
}
