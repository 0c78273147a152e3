package unnamed;

public final class ProgressFormatter {

	public ProgressFormatter(long j)
	{
		total = j;
	}

	/**
	 * Builds "<percent>% <completed label> <remaining text>"; l is units done, l1 is elapsed
	 * milliseconds. The percent is capped at 100 and shown as 0 when nothing is done.
	 */
	public final String describeProgress(long l, long l1)
	{
		StringBuffer stringBuffer = (new StringBuffer())
		.append(l <= 0L ? formatPercent(0L) : formatPercent(Math.min((l * 100L) / total, 100L)))
		.append(Messages.completedLabel.format(false, new String[0])).append(" ");
		String s;
		if(l > 0L && l1 > 0L)
		{
			long l2;
			long l3;
			// Remaining time scales elapsed time by remaining over done units, e.g. 20000 ms for
			// 40 of 100 gives 20000*60/(40*1000) = 30 s.
			if((l2 = total - l) <= 0L)
				s = Messages.soon.format(false, new String[0]);
			else
			// l1 is in milliseconds, the estimate is in seconds
			if((l3 = (l1 * l2) / (l * 1000L)) <= 1L)
				s = Messages.soon.format(false, new String[0]);
			else
			if(l3 <= 30L)
				s = (new StringBuffer()).append(formatCount(l3, Messages.secondsUnit.format(false, new String[0]))).append(Messages.remainingSuffix.format(false, new String[0])).toString();
			else
				s = (new StringBuffer()).append(formatCount(l3 / 60L + (l3 % 60L == 0L ? 0 : 1), " min")).append(Messages.remainingSuffix.format(false, new String[0])).toString();
		} else
		{
			// Without progress or elapsed time no rate exists, so no estimate is given.
			s = Messages.unknownEta.format(false, new String[0]);
		}
		return stringBuffer.append(s).toString();
	}

	private static String formatPercent(long l)
	{
		return (new StringBuffer()).append(Long.toString(l)).append("%").toString();
	}

	private static String formatCount(long l, String s)
	{
		return (new StringBuffer()).append(l).append(StringUtils.pluralize(l, s)).toString();
	}

	private final long total;
}
