/*
 * Offers a combo box of fixed GMT offsets and a find button that opens a dialog listing every
 * system time zone. Both routes end in selectZone, which picks the first fixed offset equal to the
 * chosen zone's effective offset at the current calendar's instant. Daylight saving is judged at
 * that instant, so setCalendar should come first when a specific date matters. shiftToZone
 * converts calendars between zones while keeping their wall-clock fields.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComboBox;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class TimeZoneChooser extends ToggleablePanel {
    private final JComboBox zoneCombo;
    private final JButton findButton = new JButton("...");
    final Frame parentFrame;
    /**
     * Fixed-offset zones built once in the static block and shared by every chooser.
     */
    private static final TimeZone[] zones;
    /**
     * Holds the current time in the default zone until setCalendar replaces it.
     */
    Calendar calendar = new GregorianCalendar();

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        this.selectZone(this.calendar.getTimeZone());
    }

    /**
     * Leaves the selection unchanged when no fixed zone matches, such as an offset that is not a
     * whole half hour.
     */
    private void selectZone(TimeZone zone) {
        for (int i = 0; i < zones.length; ++i) {
            TimeZone candidate;
            boolean sameOffset = this.offsetOf(zone) == this.offsetOf(candidate = zones[i]);
            if (sameOffset) {
                this.zoneCombo.setSelectedItem(candidate);
                return;
            }
        }

    }

    /**
     * Raw offset plus the daylight saving amount when the calendar's instant falls in daylight
     * time.
     */
    private int offsetOf(TimeZone zone) {
        return zone.getRawOffset() + (zone.inDaylightTime(this.calendar.getTime()) ? zone.getDSTSavings() : 0);
    }

    public final TimeZone getSelectedZone() {
        return (TimeZone) this.zoneCombo.getSelectedItem();
    }

    /**
     * Returns a clone whose fields read the same wall-clock time in the new zone. From 10:00 at
     * GMT+2 to GMT+0 the difference is +2 hours, so the instant moves two hours later and the
     * clone still reads 10:00. Both offsets are taken at the original instant.
     */
    public static Calendar shiftToZone(TimeZone zone, Calendar calendar) {
        int sourceOffset = offsetAt(calendar, calendar.getTimeZone());
        int targetOffset = offsetAt(calendar, zone);
        Calendar shifted = (Calendar) calendar.clone();
        shifted.setTimeZone(zone);
        shifted.add(Calendar.MILLISECOND, sourceOffset - targetOffset);
        return shifted;
    }

    private static int offsetAt(Calendar calendar, TimeZone zone) {
        return zone.getOffset(calendar.getTime().getTime());
    }

    public final void removeZoneListener(ItemListener listener) {
        this.zoneCombo.removeItemListener(listener);
    }

    public final void addZoneListener(ItemListener listener) {
        this.zoneCombo.addItemListener(listener);
    }

    /**
     * Loads every available system zone and sorts the list with a comparator built on the locale's
     * collator.
     */
    static TimeZone[] loadSortedZones() {
        String[] ids = TimeZone.getAvailableIDs();
        ArrayList list = new ArrayList();

        for (int i = 0; i < ids.length; ++i) {
            list.add(TimeZone.getTimeZone(ids[i]));
        }

        Collator collator = Collator.getInstance();
        Collections.sort(list, new TimeZoneComparator(collator));
        return (TimeZone[]) list.toArray(new TimeZone[list.size()]);
    }

    /**
     * Formats an offset in milliseconds as GMT, GMT+h:mm or GMT-h:mm, with minutes padded to two
     * digits. 19800000 gives GMT+5:30, and -3600000 gives GMT-1:00. -1800000 has zero whole hours,
     * so the sign is added by hand and it gives GMT-0:30. 0 gives just GMT.
     */
    private static String formatGmtOffset(int offset) {
        StringBuffer buffer = new StringBuffer("GMT");
        if (offset > 0) {
            buffer.append("+");
        }

        if (offset != 0) {
            int totalMinutes;
            if ((totalMinutes = offset / 60000) < 0) {
                totalMinutes = -totalMinutes;
            }

            // Integer division truncates toward zero, so hours carries the sign for offsets of an
            // hour or more.
            int hours = offset / 3600000;
            // Offsets between minus one hour and zero have no negative hour to carry the sign.
            if (offset < 0 && hours == 0) {
                buffer.append("-");
            }
            buffer.append(hours);
            buffer.append(":");
            int minutes;
            // Minutes come from absolute values, so they are never negative.
            if ((minutes = totalMinutes - (hours < 0 ? -hours : hours) * 60) > 9) {
                buffer.append(minutes);
            } else if (minutes <= 0 || minutes >= 10) {
                buffer.append("00");
            } else {
                buffer.append("0");
                buffer.append(minutes);
            }
        }

        return buffer.toString();
    }

    /**
     * Labels each system zone with its ID and the offset it has at the chooser's calendar time.
     * The selected label is cut at its opening parenthesis to recover the ID, which is then
     * matched to a fixed offset. The dialog is disposed whether or not a choice was made.
     */
    static void showZoneDialog(TimeZoneChooser chooser) {
        List entries = new ArrayList();
        ListPickerDialog dialog;
        (dialog = new ListPickerDialog(chooser.parentFrame, AttributeKeys.timeZoneDialogTitle.toText(false, new String[0]))).setName("timeZoneDlg");
        TimeZone[] sortedZones = loadSortedZones();
        for (int i = 0; i < sortedZones.length; ++i) {
            entries.add(i, new StringBuffer().append(sortedZones[i].getID()).append(" (")
                    .append(formatGmtOffset(chooser.offsetOf(sortedZones[i]))).append(")").toString());
        }
        dialog.setItems(entries.toArray(), true);
        dialog.setSelectedItem(chooser.calendar.getTimeZone().getID());
        dialog.show();
        if (dialog.getResult() != null) {
            String selection;
            chooser.selectZone(TimeZone.getTimeZone((selection = (String) dialog.getResult()).substring(0, selection.indexOf("(")).trim()));
        }
        dialog.dispose();
    }

    public TimeZoneChooser(Frame parentFrame) {
        super(new BorderLayout(6, 6));
        this.parentFrame = parentFrame;
        this.zoneCombo = new JComboBox(zones);
        this.zoneCombo.setName("timeZone");
        this.zoneCombo.setFont(PortalLookAndFeel.getControlTextFont());
        this.zoneCombo.setRenderer(new TimeZoneListRenderer(this));
        this.findButton.setMargin(new Insets(0, 2, 0, 2));
        this.findButton.setName("findTimeZone");
        this.findButton.addActionListener(new TimeZoneFindListener(this));
        this.add(this.zoneCombo, "Center");
        this.add(this.findButton, "East");
    }

    static {
        LinkedList list = new LinkedList();
        // Half-hour steps from minus to plus fourteen hours, both ends included, give 57 zones
        // named by formatGmtOffset.
        for (int offset = -50400000; offset <= 50400000; offset += 1800000) {
            list.add(new SimpleTimeZone(offset, formatGmtOffset(offset)));
        }

        zones = (TimeZone[]) list.toArray(new TimeZone[list.size()]);
    }
}
