package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Date and time: picking another time zone for the terminal's clock keeps the wall-clock
 * reading the user set in the calendar; a day picked in the calendar is the day it holds once the
 * clock has ticked (before, the first tick took the picked day for a crossed midnight, Thu 24
 * became Fri 25).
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

    @Test
    public void aPickedDayStaysWhenTheClockTicks() throws Exception {
        final CalendarPanel[] panel = new CalendarPanel[1];
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Calendar wednesday = Calendar.getInstance();
                wednesday.clear();
                wednesday.set(2026, Calendar.DECEMBER, 9, 8, 30, 0);
                panel[0] = new CalendarPanel(null);
                panel[0].setCalendar(wednesday);
                // Thursday 24 picked in the day table.
                for (int row = 0; row < panel[0].dayTable.getRowCount(); row++)
                    for (int column = 0; column < panel[0].dayTable.getColumnCount(); column++)
                        if (Integer.valueOf(24).equals(panel[0].dayTable.getValueAt(row, column)))
                            panel[0].dayTable.changeSelection(row, column, false, false);
            }
        });
        // The clock's timer: its first run starts the clock, the next ones tick on the event thread.
        panel[0].refresher.run();
        Thread.sleep(50);
        panel[0].refresher.run();
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(24, panel[0].getCalendar().get(Calendar.DAY_OF_MONTH));
        assertEquals(8, panel[0].getCalendar().get(Calendar.HOUR_OF_DAY));
    }

    /** The clock ticking past the hour: 08:59:59 reads 09:00 a second later. */
    @Test
    public void theClockTicksPastTheHour() throws Exception {
        final CalendarPanel[] panel = new CalendarPanel[1];
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Calendar time = Calendar.getInstance();
                time.clear();
                time.set(2026, Calendar.DECEMBER, 9, 8, 59, 59);
                panel[0] = new CalendarPanel(null);
                panel[0].setCalendar(time);
            }
        });
        panel[0].refresher.run();
        Thread.sleep(1100);
        panel[0].refresher.run();
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(9, panel[0].getCalendar().get(Calendar.HOUR_OF_DAY));
        assertEquals(0, panel[0].getCalendar().get(Calendar.MINUTE));
    }

    /** A picked month and year show the calendar's day; the new day table threw 'Index -1'. */
    @Test
    public void aPickedMonthAndYearShowTheDay() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Calendar wednesday = Calendar.getInstance();
                wednesday.clear();
                wednesday.set(2026, Calendar.DECEMBER, 9, 8, 30, 0);
                CalendarPanel panel = new CalendarPanel(null);
                panel.setCalendar(wednesday);
                panel.monthCombo.setSelectedIndex(Calendar.MARCH);
                panel.yearCombo.setSelectedItem(Integer.valueOf(2027));
                assertEquals(Integer.valueOf(9), panel.dayTable.getValueAt(panel.dayTable.getSelectedRow(), panel.dayTable.getSelectedColumn()));
                assertEquals(Calendar.MARCH, panel.getCalendar().get(Calendar.MONTH));
                assertEquals(2027, panel.getCalendar().get(Calendar.YEAR));
            }
        });
    }

    /** On the 31st the month list names every month once, in order (March stood in for February). */
    @Test
    public void theMonthListNamesEachMonthOnTheThirtyFirst() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Calendar last = Calendar.getInstance();
                last.clear();
                last.set(2026, Calendar.JANUARY, 31, 8, 30, 0);
                CalendarPanel panel = new CalendarPanel(null);
                panel.setCalendar(last);
                Calendar february = (Calendar) last.clone();
                february.set(2026, Calendar.FEBRUARY, 1);
                assertEquals(new java.text.SimpleDateFormat("MMMM", panel.getLocale()).format(february.getTime()),
                    panel.monthCombo.getItemAt(Calendar.FEBRUARY));
            }
        });
    }
}
