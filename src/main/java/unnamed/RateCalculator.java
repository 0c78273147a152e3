/*
 * On each change notification, turns the latest pair of readings into a rate, stores it under the
 * given key, and keeps those readings as the baseline for the next call.
 */
package unnamed;

final class RateCalculator implements Notifiable {

	RateCalculator(CounterRatePair seriesSource, Object key) {
		this.series = seriesSource;
		this.key = key;
	}

	@Override
	public void onChange() {
		if (!series.second.hasValue() || !series.first.hasValue()) {
			return;
		}

		final Decimal y = (Decimal) series.first.getValue();
		final Decimal x = (Decimal) series.second.getValue();
		// An unchanged first value is skipped, which also keeps the divisor below from being zero.
		if (y.equals(series.total)) {
			return;
		} else if (series.total != null && new Decimal(Double.NaN).equals(series.last) && y.compareTo(series.total) < 0) {
			return;
		}


		// The first sample only sets the baseline. With x going from 10 to 12 and y from 100 to
		// 104, the stored rate is 2/4×1000 = 500.
		if (series.last != null && series.total != null) {
			if (series.best == null) {
				series.best = y;
			}

			final Decimal derivative = x.subtract(series.last);
			final Decimal range = y.subtract(series.total);
			final Decimal rate = derivative.divide(range);
			final Decimal result = rate.multiply(new Decimal(1000d));
			y.subtract(series.best);
			series.source.put(key, result);
			series.mainSubscriptions.refresh();
		}


		series.total = y;
		series.last = x;
	}

	private CounterRatePair series;
	private Object key;

}
