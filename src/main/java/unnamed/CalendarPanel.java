package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The <code>CalendarPanel</code> supports the presentation and
 * modification of calendar values.  The <code>Calendar</code>
 * supported can be calendars of any class.
 *
 */

public final class CalendarPanel extends JPanel {

//
// Calendar Data Members
//
/** <code>Calendar</code> instance of the current time. */

    Calendar calendar;

//
// GUI Data Members
//
    /** The upper portion of the <code>CalendarPanel</code>: the month and
      * year selectors and the table of days. */
    final JComboBox monthCombo = new JComboBox();  // month selector
    final JComboBox yearCombo = new JComboBox();   // year selector
    final JTable dayTable = new JTable();           // table of days

    /** The listener that detects when the selected day changes. */
    private SelectionChangeListener selectionListener
        = new SelectionChangeListener(this);

    /** The listener that detects when the selected month changes. */
    private ActionListener monthListener;

    /** The listener that detects when the selected year changes. */
    private ActionListener yearListener = new YearSelectionListener(this);

    /** The listener that detects when the selected time zone changes. */
    private ItemListener itemListener;

    /** The listener that detected when the selected time changes. */
    private ChangeListener spinnerListener;

    /** The listener that detects cancel on keyboard in the time editor. */
    private CancelKeyAdapter cancelKeyListener;

    /** The tabel model used to format month and day information. */
    CalendarTableModel tableModel;

    /*  The lower portion of the <code>CalendarPanel</code> containing the
        <code>TimeZoneChooser</code> and selected time. */
    // the current selected time of day

    final JSpinner timeSpinner = new JSpinner(new SpinnerDateModel());

    /** The <code>DateEditor</code> used to display and edit the time. */
    private final JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner);

//
// Parameter Data Members
//
    /** Thread that serves CalendarPanel refresh. */

    Timer timer;

    /** The listener that detects when the window is closed or opened. */
    private WindowAdapter windowListener;

    /** The window this panel is currently bound to. */
    private Window window;

    /** Refresh controller. */
    RefreshController refresher;

    /** The panel used to select an international zone. */
    final TimeZoneChooser navigator;

    /**
     * Constructs a <code>CalendarPanel</code> with the initial calendar value
     * is the current calendar.
     * @param frame the parent frame of this <code>CalendarPanel</code>
     */

    public CalendarPanel(Frame frame)
    {
        super(new BorderLayout());
        this.navigator = new TimeZoneChooser(frame);
        init();
    }

    /**
     * Sets the calendar value of this <code>CalendarPanel</code> to a copy
     * of the specified calendar.
     */

    public final void setCalendar(Calendar calendar)
    {
        updateCalendar((Calendar)calendar.clone());
    }

    /**
     * Sets the calendar value of this <code>CalendarPanel</code> the specified
     * calendar.
     * @param calendar the calendar to be shown by this
     *        <code>calendarPanel</code>.
     */

    final void updateCalendar(Calendar calendar) {

        // save previous calendar

        Calendar prevCalendar = this.calendar;
        // The field is assigned before the null check, so a null argument clears the panel's
        // calendar but leaves every widget showing the previous value.
        this.calendar = calendar;

        if (this.calendar == null) {
            return;
        }

        // turn off listeners

        dayTable.getSelectionModel().removeListSelectionListener
            (selectionListener);
        // Listeners come off before any widget is touched, so the programmatic updates below do
        // not fire month, year, time or zone handlers back into this panel.
        dayTable.getColumnModel().getSelectionModel().removeListSelectionListener
            (selectionListener);
        monthCombo.removeActionListener(monthListener);
        yearCombo.removeActionListener(yearListener);
        timeSpinner.removeChangeListener(spinnerListener);
        navigator.removeZoneListener(itemListener);

        // update calendar table

        tableModel = new CalendarTableModel(this.calendar, getLocale());

        // compute changes

        if (prevCalendar == null ||
            calendar.get(Calendar.DAY_OF_YEAR) !=
            prevCalendar.get(Calendar.DAY_OF_YEAR) ||
            prevCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {

            // year of the new calendar
            int prevYear = this.calendar.get(Calendar.YEAR);

            // fill years

            if (yearCombo.getItemCount() == 0) {
                // The year list is filled only once, on the first update, and covers 1970 through
                // 2100 inclusive (131 entries); a calendar outside that range leaves the selection
                // unmatched.
                for (int i = 1970; i <= 2100; ++i) {
                    yearCombo.addItem(new Integer(i));
                }
            }

            // Despite its name, prevYear holds the year of the new calendar.
            yearCombo.setSelectedItem(new Integer(prevYear));

            // update months if appropriate

            fillMonths(calendar);

            // select the current day

            highlightToday();
        }

        // update time spinner

        JFormattedTextField textField = timeEditor.getTextField();
        // Caret and selection are saved here because replacing the formatter and editor below
        // resets them; they are put back afterwards so typing is not disturbed.
        int pos = textField.getCaretPosition();
        int start = textField.getSelectionStart();
        int end = textField.getSelectionEnd();
        Locale locale = getLocale();
        TimeZone zone = this.calendar.getTimeZone();
        // Parsing tries the locale's short, medium, long and full time styles and then the two
        // fixed patterns; display always uses HH:mm:ss in the calendar's zone.
        TimeFormatter formatter = 
			new TimeFormatter(
			  new DateFormat[] { DateFormat.getTimeInstance(
							DateFormat.SHORT, locale)
							 , DateFormat.getTimeInstance(
							DateFormat.MEDIUM, locale)
							 , DateFormat.getTimeInstance(
							DateFormat.LONG, locale)
							 , DateFormat.getTimeInstance(
							DateFormat.FULL, locale)
							 , new SimpleDateFormat("HH:mm:ss")
							 , new SimpleDateFormat("HH:mm")
							 }, 
							new SimpleDateFormat("HH:mm:ss"), 
							zone 
							);
							
        timeEditor.getTextField().setFormatterFactory(
            new DefaultFormatterFactory(
                new DateFormatter(formatter)));

        // The spinner value is set before the listener is re-added, so it does not feed back
        // through timeChanged.
        timeSpinner.setValue(this.calendar.getTime());
        timeSpinner.setLocale(getLocale());
        timeEditor.setLocale(getLocale());
        timeSpinner.setEditor(timeEditor);
        // The editor's format must carry the calendar's zone, or the spinner would show the time
        // in the JVM default zone.
        timeEditor.getFormat().setTimeZone(this.calendar.getTimeZone());

        // The saved caret may lie beyond the new text length; any failure while restoring is
        // ignored.
        try {
            textField.setCaretPosition(pos);
            if (start != end) {
                textField.setSelectionStart(start);
                textField.setSelectionEnd(end);
            }
        } catch (Throwable t) {}

        // update time zone

        navigator.setCalendar(calendar);

        // turn on listeners

        dayTable.getSelectionModel().addListSelectionListener
            (selectionListener);
        dayTable.getColumnModel().getSelectionModel().addListSelectionListener
            (selectionListener);
        monthCombo.addActionListener(monthListener);
        yearCombo.addActionListener(yearListener);
        timeSpinner.addChangeListener(spinnerListener);

        // listener only for cancel on keyboard

        if (cancelKeyListener == null) {
            cancelKeyListener = new CancelKeyAdapter(this);
            timeEditor.getTextField().addKeyListener(cancelKeyListener);
        }

        // add zone listener

        navigator.addZoneListener(itemListener);
    }

    /**
     * Fill month references.
     */

    private void fillMonths(Calendar calendar)
    {
        // The month range comes from this.calendar, not the argument; only the selected name is
        // taken from the argument.
        int min = this.calendar.getActualMinimum(Calendar.MONTH);
        int max = this.calendar.getActualMaximum(Calendar.MONTH);

        Calendar tempCalendar = (Calendar)this.calendar.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Vector months = new Vector();

        SimpleDateFormat format = new SimpleDateFormat("MMMM", getLocale());

        for (int i = min; i <= max; ++i) {
            // Each month is formatted with the first day of month, so tempCalendar cannot roll
            // into the next month and repeat a name.
            tempCalendar.set(Calendar.MONTH, i);
            months.add(format.format(tempCalendar.getTime()));
        }

        DefaultComboBoxModel model = new DefaultComboBoxModel(months);
        // Selection is set by display name, which requires the same locale and format as the list
        // entries.
        model.setSelectedItem(format.format(calendar.getTime()));		
        this.monthCombo.setModel(model);
    }

    /**
     * Selects the day of the current calendar in the day table.
     */

    final void highlightToday()
    {
        // Resetting the model clears the selection, so the matching cell has to be found again.
        dayTable.setModel(tableModel);

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // find day and select it

        for (int j = 0; j < dayTable.getRowCount(); ++j) {
            for (int i = 0; i < dayTable.getColumnCount(); ++i) {
                Object obj = dayTable.getValueAt(j, i);
                // Cells without a day hold null; only the first cell whose value equals the day is
                // selected.
                if (obj != null && new Integer(day).equals(obj)) {
                    // The adjusting flags are held across changeSelection so listeners can treat
                    // the row and column changes as one selection.
                    dayTable.getSelectionModel().setValueIsAdjusting(true);
                    dayTable.getColumnModel().getSelectionModel().
                        setValueIsAdjusting(true);
                    dayTable.changeSelection(j, i, false, false);
                    dayTable.getSelectionModel().setValueIsAdjusting(false);
                    dayTable.getColumnModel().getSelectionModel().
                        setValueIsAdjusting(false);
                    return;
                }
            }
        }
    }

    /**
     * Rebinds the window listener to the current window ancestor.
     */

    final void rebindWindow()
    {
        Window window = SwingUtilities.getWindowAncestor(this);

        // exit if window already bound
		
        if (window == this.window) {
            return;
        }

        // unbind if exists
		
        if (this.window != null) {
            // The timer is cancelled when leaving the old window; a cancelled java.util.Timer
            // cannot be scheduled again.
            timer.cancel();
            this.window.removeWindowListener(windowListener);
        }

        // bind to new window if it's available
		
        if (window != null) {
            if (window.isVisible()) {
                // A window that is already showing has sent its windowOpened event, so it is sent
                // by hand to start the same behaviour.
                windowListener.windowOpened(null);
            }
            window.addWindowListener(windowListener);
        }

        // new current window
		
        this.window = window;
    }

    /**
     * Returns the calendar value of this <code>CalendarPanel</code>.
     */

    public final Calendar getCalendar()
    {
        return calendar;
    }

    /**
     * Copy specified field to target calendar.
     */

    static void copyField(Calendar target, Calendar source, int field)
    {
        target.set(field, source.get(field));
    }

    /**
     * Applies the year selected in the year combo box, clamping month and
     * day to the new year.
     */

    static void yearSelected(CalendarPanel panel)
    {
        Integer year = (Integer) panel.yearCombo.getSelectedItem();
        Calendar tempCalendar = (Calendar) panel.calendar.clone();
        // The day is set to 1 first, so changing the year cannot roll the date over before the
        // month lengths are checked, e.g. 29 Feb moving to a non-leap year.
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        tempCalendar.set(Calendar.YEAR, year.intValue());
        if (tempCalendar.getActualMaximum(Calendar.MONTH) < panel.calendar.get(Calendar.MONTH)) {
            panel.calendar.set(Calendar.MONTH, tempCalendar.getActualMaximum(Calendar.MONTH));
        }
        if (tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) < panel.calendar.get(Calendar.DAY_OF_MONTH)) {
            // The day is clamped to the length of the month in the new year: 29 Feb 2024 becomes
            // 28 Feb 2023.
            panel.calendar.set(Calendar.DAY_OF_MONTH, tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        panel.calendar.set(Calendar.YEAR, year.intValue());
        panel.tableModel.refresh();
        panel.refresher.deactivate(false);
        panel.highlightToday();
    }

    /**
     * Applies the month selected in the month combo box, clamping the day
     * to the new month.
     */

    static void monthSelected(CalendarPanel panel)
    {
        Calendar tempCalendar = (Calendar) panel.calendar.clone();
        // The combo index is used as the Calendar.MONTH value, which holds because fillMonths
        // lists the months in order from the actual minimum.
        int month = panel.monthCombo.getSelectedIndex();
        // The day is set to 1 before the month so that tempCalendar reports the real length of the
        // target month; 31 Jan then becomes 28 or 29 Feb.
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        tempCalendar.set(Calendar.MONTH, month);
        if (tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) < panel.calendar.get(Calendar.DAY_OF_MONTH)) {
            panel.calendar.set(Calendar.DAY_OF_MONTH, tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        panel.calendar.set(Calendar.MONTH, month);
        panel.tableModel.refresh();
        panel.highlightToday();
        panel.refresher.deactivate(false);
    }

    /**
     * Applies the time zone selected in the time zone chooser.
     */

    static void zoneSelected(CalendarPanel panel)
    {
        // A new calendar for the chosen zone is built and passed through setCalendar, which copies
        // it and rebuilds the whole panel.
        panel.setCalendar(TimeZoneChooser.shiftToZone(panel.navigator.getSelectedZone(), panel.calendar));
    }

    /**
     * Copies the time of day shown by the time spinner to the calendar.
     */

    static void timeChanged(CalendarPanel panel)
    {
        Calendar tempCalendar = (Calendar) panel.calendar.clone();
        // Only the time-of-day fields are taken from the spinner; the date in the panel's calendar
        // stays as it is.
        tempCalendar.setTime((Date) panel.timeSpinner.getValue());
        copyField(panel.calendar, tempCalendar, Calendar.HOUR_OF_DAY);
        copyField(panel.calendar, tempCalendar, Calendar.MINUTE);
        copyField(panel.calendar, tempCalendar, Calendar.SECOND);
        copyField(panel.calendar, tempCalendar, Calendar.MILLISECOND);
        // Any manual time edit cancels the timer for good.
        panel.timer.cancel();
    }

    /**
     * Returns the day in the selected cell of the day table, or 0 if the
     * cell is empty.
     */

    static int getSelectedDay(CalendarPanel panel)
    {
        int row = panel.dayTable.getSelectedRow();
        int column = panel.dayTable.getSelectedColumn();
        // The day table allows a single selection only; an empty cell returns 0.
        Object value = panel.dayTable.getValueAt(row, column);
        if (value != null) {
            return ((Integer) value).intValue();
        }
        return 0;
    }

    /**
     * Initialize components.
     */

    private void init() {

        // setup listeners

        monthListener = new MonthSelectionListener(this);
        itemListener = new ItemChangeListener(this);
        spinnerListener = new ChangeEventListener(this);
        // The listeners are created before updateCalendar runs below, which removes and then
        // re-adds them.
        refresher = new RefreshController(this);

        // name components

        yearCombo.setName(Messages.yearCombo.format(false, new String[0]));
        monthCombo.setName(Messages.monthCombo.format(false, new String[0]));

        // prepare table section

        JPanel pnlTop = new JPanel(new BorderLayout(6, 6));
        JPanel pnlHead = new JPanel(new GridLayout(1, 2, 6, 6));

        // prepare table

        dayTable.setShowGrid(false);
        dayTable.setName(Messages.dayTable.format(false, new String[0]));
        TableCellRenderer r = dayTable.getDefaultRenderer(Integer.class);
        dayTable.setDefaultRenderer(Integer.class,
                                    new CenteredCellRenderer(this, r));
        dayTable.setColumnSelectionAllowed(true);
        dayTable.setRowSelectionAllowed(true);
        dayTable.getTableHeader().setReorderingAllowed(false);
        dayTable.getTableHeader().setResizingAllowed(false);
        dayTable.getTableHeader().setVisible(true);
        dayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // compose table head

        pnlHead.add(monthCombo, BorderLayout.CENTER);
        pnlHead.add(yearCombo, BorderLayout.EAST);

        // compose table

        pnlTop.add(dayTable, BorderLayout.CENTER);
        pnlTop.add(pnlHead, BorderLayout.NORTH);

        // name components

        timeSpinner.setName(Messages.timeSpinner.format(false, new String[0]));

        // set components font

        monthCombo.setFont(PortalLookAndFeel.getDefaultFont());
        yearCombo.setFont(PortalLookAndFeel.getDefaultFont());

        // setup size

        dayTable.setPreferredSize(new Dimension(300, 100));
        dayTable.getTableHeader().setPreferredSize(new Dimension(300, 20));

        // compose panel

        JPanel pnlTable = new JPanel(new GridBagLayout());

        pnlTable.add(monthCombo, new GridBagBuilder(0, 0,
            (byte) 0)
            .setSpan(1, 1).setInsets(new Insets(0, 0, 0, 6))
            .fillHorizontal().getConstraints());
        pnlTable.add(yearCombo, new GridBagBuilder(1, 0,
            (byte) 0)
            .setSpan(1, 1).setInsets(new Insets(0, 48, 0, 0))
            .fillHorizontal().getConstraints());
        pnlTable.add(dayTable.getTableHeader(), new GridBagBuilder(0, 1,
            (byte) 0)
            .setSpan(2, 1).setInsets(new Insets(12, 0, 0, 0))
            .fillHorizontal().getConstraints());
        pnlTable.add(dayTable, new GridBagBuilder(0, 2,
            (byte) 0)
            .setSpan(2, 1).setInsets(new Insets(0, 0, 0, 0))
            .fillHorizontal().getConstraints());

        pnlTable.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Messages.dateBorder.format(false, new String[0])),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));

        // setup size and fonts

        timeSpinner.setPreferredSize(new Dimension(100, 22));
        timeSpinner.setFont(PortalLookAndFeel.getDefaultFont());

        // compose panel

        JPanel pnlTime = new JPanel(new GridBagLayout());

        pnlTime.add(navigator, new GridBagBuilder(2, 0,
            (byte) 0)
            .getConstraints());
        pnlTime.add(timeSpinner, new GridBagBuilder(1, 0,
            (byte) 0)
            .fillBoth().getConstraints());
        pnlTime.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Messages.timeBorder.format(false, new String[0])),
            BorderFactory.createEmptyBorder(6, 12, 12, 24)));

        // The BorderLayout set in the constructor is replaced here; the components below use
        // GridBag constraints.
        this.setLayout(new GridBagLayout());

        this.add(pnlTable, new GridBagBuilder(0, 0,
            (byte) 0).fillHorizontal().getConstraints());
        this.add(pnlTime, new GridBagBuilder(0, 1,
            (byte) 0).setSpan(1, 1)
            .setInsets(new Insets(24, 0, 0, 0)).fillHorizontal().getConstraints());
        // A cell at grid position (9, 9) that expands horizontally pushes the real content toward
        // the top left.
        this.add(new SpacerPanel(),
            new GridBagBuilder(9, 9, (byte) 0).fillHorizontalExpand().
            getConstraints());

        // paint current date

        updateCalendar(Calendar.getInstance());

        // setup timer

        timer = new Timer();

        // setup window listener

        window = SwingUtilities.getWindowAncestor(this);
        windowListener = new TimerWindowListener(this);
        // Since window was just set to the current ancestor, the rebind returns at once; binding
        // happens later through the ancestor listener.
        rebindWindow();

        // setup change window listener 
        
        this.addAncestorListener(new AncestorChangeListener(this));
    }
	
}
