package unnamed;

/**
 * Formats a duration in seconds as year, day, hour, min and sec parts. The last constructor
 * argument looks like the modulus within the next larger unit, with -1 for years.
 */
final class TimeSpanFormatter
{
    private final UnitCounter year;
    private final UnitCounter day;
    private final UnitCounter hour;
    private final UnitCounter minute;
    private final UnitCounter second;
    
    private TimeSpanFormatter(final byte b) {
        this.year = new UnitCounter("year", 31536000L, -1L);
        this.day = new UnitCounter("day", 86400L, 365L);
        this.hour = new UnitCounter(AttributeKeys.hourUnit.text(false, new String[0]), 3600L, 24L);
        this.minute = new UnitCounter("min", 60L, 60L);
        this.second = new UnitCounter(AttributeKeys.secondUnit.text(false, new String[0]), 1L, 60L);
    }
    
    /**
     * Every counter gets the same total seconds and works out its own part.
     */
    public final void advance(final long elapsedTime) {
        this.second.setTicks(elapsedTime);
        this.minute.setTicks(elapsedTime);
        this.hour.setTicks(elapsedTime);
        this.day.setTicks(elapsedTime);
        this.year.setTicks(elapsedTime);
    }
    
    /**
     * When signed is true, every unit is printed, including the year. When it is false, only the
     * first two units that have a count are printed. Parts are joined with ", ".
     */
    public final String format(final boolean signed) {
        final UnitCounter[] counters = { this.year, this.day, this.hour, this.minute, this.second };
        int fillerIndex = 0;
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < counters.length; ++i) {
            final UnitCounter counter = counters[i];
            boolean printing;
            if (signed) {
                printing = !counter.hasCount();
                if (counter == this.year && printing) {
                    printing = false;
                }
                else {
                    printing = true;
                }
            }
            else {
                printing = (counter.hasCount() && fillerIndex < 2);
            }
            if (printing) {
                ++fillerIndex;
                if (buffer.length() > 0) {
                    buffer.append(", ");
                }
                buffer.append(counter.format());
            }
        }
        return buffer.toString();
    }
    
    TimeSpanFormatter() {
        this((byte)0);
    }
}
