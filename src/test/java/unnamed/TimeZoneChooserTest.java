package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Job 24 (date and time): picking another time zone for the terminal's clock keeps the wall-clock
 * reading the user set in the calendar.
 */
public class TimeZoneChooserTest {

    @Test
    public void changingZoneKeepsTheWallClockReading() {
        Calendar set = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00"));
        set.clear();
        set.set(2026, Calendar.JUNE, 30, 12, 0, 0);
        Calendar shifted = TimeZoneChooser.shiftToZone(TimeZone.getTimeZone("GMT+03:00"), set);
        assertEquals(TimeZone.getTimeZone("GMT+03:00"), shifted.getTimeZone());
        assertEquals(12, shifted.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, shifted.get(Calendar.DAY_OF_MONTH));
        assertEquals(set.getTimeInMillis() - 2 * 3600 * 1000L, shifted.getTimeInMillis());
        // Westwards across midnight: 00:30 stays 00:30 on the same day.
        set.set(Calendar.HOUR_OF_DAY, 0);
        set.set(Calendar.MINUTE, 30);
        Calendar west = TimeZoneChooser.shiftToZone(TimeZone.getTimeZone("GMT-05:00"), set);
        assertEquals(0, west.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, west.get(Calendar.MINUTE));
        assertEquals(30, west.get(Calendar.DAY_OF_MONTH));
    }
}
