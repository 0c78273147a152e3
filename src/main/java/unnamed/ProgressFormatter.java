/*
 * Formats a progress line against a fixed total: a percentage, a completed label, then an estimate
 * of the time left, in seconds or rounded-up minutes.
 */
package unnamed;

public final class ProgressFormatter {

	public ProgressFormatter(long totalUnits)
	{
		total = totalUnits;
	}

	/**
	 * Builds "<percent>% <completed label> <remaining text>"; done is units done, elapsedMillis is elapsed
	 * milliseconds. The percent is capped at 100 and shown as 0 when nothing is done.
	 */
	public final String describeProgress(long done, long elapsedMillis)
	{
		// Multiplying before dividing keeps small fractions: 1 of 3 gives 33 rather than 0. Done
		// 250 of total 200 gives 125, which is capped to 100.
		StringBuffer stringBuffer = (new StringBuffer())
		.append(done <= 0L ? formatPercent(0L) : formatPercent(Math.min((done * 100L) / total, 100L)))
		.append(Messages.completedLabel.format(false, new String[0])).append(" ");
		String remainingText;
		// Without progress or elapsed time there is no rate, so the text falls back to the unknown
		// estimate.
		if(done > 0L && elapsedMillis > 0L)
		{
			long remainingUnits;
			long remainingSeconds;
			// Done at or past the total gives the soon text without dividing. Otherwise seconds
			// left = elapsed ms × units left / (done × 1000). For example, total 100, done 20 and
			// 30000 ms give 120 s, which is over 30, so it shows 120/60 = 2 minutes; 130 s would
			// round up to 3.
			if((remainingUnits = total - done) <= 0L)
				remainingText = Messages.soon.format(false, new String[0]);
			else
			// elapsedMillis is in milliseconds, the estimate is in seconds
			if((remainingSeconds = (elapsedMillis * remainingUnits) / (done * 1000L)) <= 1L)
				remainingText = Messages.soon.format(false, new String[0]);
			else
			if(remainingSeconds <= 30L)
				remainingText = (new StringBuffer()).append(formatCount(remainingSeconds, Messages.secondsUnit.format(false, new String[0]))).append(Messages.remainingSuffix.format(false, new String[0])).toString();
			else
				remainingText = (new StringBuffer()).append(formatCount(remainingSeconds / 60L + (remainingSeconds % 60L == 0L ? 0 : 1), " min")).append(Messages.remainingSuffix.format(false, new String[0])).toString();
		} else
		{
			remainingText = Messages.unknownEta.format(false, new String[0]);
		}
		return stringBuffer.append(remainingText).toString();
	}

	private static String formatPercent(long l)
	{
		return (new StringBuffer()).append(Long.toString(l)).append("%").toString();
	}

	private static String formatCount(long l, String s)
	{
		// The count is followed directly by the result of StringUtils.pluralize, with no separator
		// added here.
		return (new StringBuffer()).append(l).append(StringUtils.pluralize(l, s)).toString();
	}

	private final long total;
}
