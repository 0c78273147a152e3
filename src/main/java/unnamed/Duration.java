/*
 * Value type that formats a second count as whole minutes when it divides by 60 and as seconds
 * otherwise, optionally followed by a suffix in parentheses. equals and hashCode both use the
 * count and the flag.
 */
package unnamed;

public final class Duration {
	int seconds;
	private boolean showSuffix;
    public Duration(int seconds, boolean showSuffix) {
        this.seconds = seconds;
        this.showSuffix = showSuffix;
    }

    public final String toString() {
        StringBuffer text = new StringBuffer();
        // For 120 this gives 2 with the minutes unit, 90 gives 90 with the seconds unit, and 0
        // counts as 0 minutes.
        if(this.seconds % 60 == 0) {
            int minutes = this.seconds / 60;
            text.append(minutes).append(StringUtils.pluralize(minutes, AttributeKeys.MINUTES_UNIT.format(false, new String[0])));
        } else {
            text.append(seconds).append(StringUtils.pluralize((long)seconds, AttributeKeys.SECONDS_UNIT.format(false, new String[0])));
        }
        if(showSuffix == true) {
            text.append(" (" + AttributeKeys.DURATION_SUFFIX.format(false, new String[0]) + ")");
        }
        return text.toString();
    }

    public final boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        Duration duration = (Duration)obj;
        if(showSuffix != duration.showSuffix)
            return false;
        return seconds == duration.seconds;
    }

    public final int hashCode() {
        return seconds * 29 + (showSuffix ? 1 : 0);
    }
    
}
