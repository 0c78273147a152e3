package unnamed;

/**
 * Duration in seconds, shown in minutes when it divides evenly by 60, with an optional suffix.
 */
public final class Duration {
	int seconds;
	private boolean index;
    public Duration(int second, boolean index) {
        this.seconds = second;
        this.index = index;
    }

    public final String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        // 120 gives "2" plus the minutes unit; 90 gives "90" plus the seconds unit; 0 falls into
        // the minutes branch.
        if(this.seconds % 60 == 0) {
            int i = this.seconds / 60;
            stringbuffer.append(i).append(StringUtils.pluralize(i, AttributeKeys.MINUTES_UNIT.format(false, new String[0])));
        } else {
            stringbuffer.append(seconds).append(StringUtils.pluralize((long)seconds, AttributeKeys.SECONDS_UNIT.format(false, new String[0])));
        }
        if(index == true) {
            stringbuffer.append(" (" + AttributeKeys.DURATION_SUFFIX.format(false, new String[0]) + ")");
        }
        return stringbuffer.toString();
    }

    public final boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        Duration duration = (Duration)obj;
        if(index != duration.index)
            return false;
        return seconds == duration.seconds;
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so equal durations hash equally.
        return seconds * 29 + (index ? 1 : 0);
    }
    
}
