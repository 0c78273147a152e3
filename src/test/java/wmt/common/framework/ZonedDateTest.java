package wmt.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Tests equality, ordering, calendar conversion and copying of {@link ZonedDate}.
 */
public class ZonedDateTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

    @Test
    public void equalityNeedsSameSecondAndZone() {
        ZonedDate date = new ZonedDate(new Date(1000000000000L), UTC);
        assertTrue(date.equals(new ZonedDate(new Date(1000000000999L), UTC)));
        assertFalse(date.equals(new ZonedDate(new Date(1000000001000L), UTC)));
        assertFalse(date.equals(new ZonedDate(new Date(1000000000000L), TOKYO)));
    }

    @Test
    public void orderingUsesInstantOnly() {
        ZonedDate early = new ZonedDate(new Date(1000L), UTC);
        assertEquals(0, early.compareTo(new ZonedDate(new Date(1000L), TOKYO)));
        assertTrue(early.compareTo(new ZonedDate(new Date(2000L), UTC)) < 0);
    }

    @Test
    public void calendarIsInTheDateZone() {
        Calendar calendar = new ZonedDate(new Date(0L), TOKYO).toCalendar();
        assertEquals(9, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(TOKYO, calendar.getTimeZone());
    }

    @Test
    public void cloneCopiesDateAndZone() {
        ZonedDate original = new ZonedDate(new Date(5000L), UTC);
        ZonedDate copy = (ZonedDate) original.clone();
        assertNotSame(original.getDate(), copy.getDate());
        copy.getDate().setTime(9000L);
        assertEquals(5000L, original.getDate().getTime());
    }
}
