package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import org.junit.Test;

import unnamed.ConfigOption;
import wmt.common.app.AppPreferences;

/**
 * The main window's option hints: the client hands a screen's hints to its hint icon, whose popup
 * leaves out a hint stored in the preferences.
 */
public class MainWindowHintsTest {

    @Test
    public void theCircuitScreensHintShowsUntilItIsStored() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final Set saved = AppPreferences.getSetValues();
        final RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        final JFrame frame = new JFrame();
        try {
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.add(app.hints);
                    AppPreferences.setSetValues(Collections.emptySet());
                    app.frameSettings.setActiveOptions(ConfigOption.forKey("ConfEditCircuits"));
                    assertTrue(app.hints.getComponent(0).isVisible());
                    AppPreferences.setSetValues(Collections.singleton("CIRC_DRAG1"));
                    app.frameSettings.setActiveOptions(ConfigOption.forKey("ConfEditCircuits"));
                    assertFalse(app.hints.getComponent(0).isVisible());
                }
            });
        } finally {
            AppPreferences.setSetValues(saved);
            frame.dispose();
        }
    }

    /** The hint's popup closed with its button keeps the hints stored before as well. */
    @Test
    public void closingTheCircuitScreensHintKeepsTheHintsStoredBefore() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final Set saved = AppPreferences.getSetValues();
        final RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        final JFrame frame = new JFrame();
        try {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                frame.add(app.hints);
                AppPreferences.setSetValues(Collections.singleton("TC_SET"));
                app.frameSettings.setActiveOptions(ConfigOption.forKey("ConfEditCircuits"));
                close(popups(frame).get(0));
            });
            assertEquals(new java.util.HashSet(java.util.Arrays.asList("TC_SET", "CIRC_DRAG1")), AppPreferences.getSetValues());
        } finally {
            AppPreferences.setSetValues(saved);
            frame.dispose();
        }
    }

    /** Clicks the close button of the hint's popup. */
    private static void close(Object c) {
        if (c instanceof javax.swing.JButton)
            ((javax.swing.JButton) c).doClick();
        else if (c instanceof java.awt.Container)
            for (java.awt.Component child : ((java.awt.Container) c).getComponents())
                close(child);
    }

    /**
     * The circuit screen shown with its hint in a main window (GuiManager), F5 (Refresh
     * All): the hint's popup is left as shown (before: built anew, its focus taking the next F5).
     */
    @Test
    public void refreshAllLeavesTheCircuitScreensHintAsShown() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final Set saved = AppPreferences.getSetValues();
        AppPreferences.setSetValues(Collections.emptySet());
        final RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        final unnamed.GuiManager gui = unnamed.ProtectionPairingTest.mainWindow(unnamed.DeviceSession.start(), app.frameSettings);
        final unnamed.MainFrame frame = (unnamed.MainFrame) unnamed.MainFrame.getInstance();
        final List[] popups = new List[2];
        try {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                frame.addFooter(app.hints);
                frame.setVisible(true);
                gui.navigateTo(new unnamed.ScreenIdentifier("ConfEditCircuits"));
            });
            javax.swing.SwingUtilities.invokeAndWait(() -> popups[0] = popups(frame));
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                gui.navigateTo(new unnamed.ScreenIdentifier("FileRefreshAll"));
                popups[1] = popups(frame);
            });
        } finally {
            AppPreferences.setSetValues(saved);
            frame.dispose();
        }
        assertEquals(1, popups[0].size());
        assertEquals(popups[0], popups[1]);
    }

    /** The windows the frame owns that are shown or packed to be shown (the hint's popup). */
    private static List popups(java.awt.Window frame) {
        return java.util.Arrays.stream(frame.getOwnedWindows()).filter(java.awt.Window::isDisplayable).collect(java.util.stream.Collectors.toList());
    }

    /**
     * The main window's status bar, beside the hints, shows the terminal's address, name
     * and site as the device holds them, and the severity of an alarm the device raises.
     */
    @Test
    public void theStatusBarShowsTheTerminalAndItsAlarm() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final unnamed.ServiceController session = unnamed.DeviceSession.start();
        unnamed.DeviceSession.put(syviza.definition.ProtocolParameters.NAME, "Hilltop A");
        unnamed.DeviceSession.put(syviza.definition.ProtocolParameters.DESCRIPTION, "North site");
        final JFrame frame = new JFrame();
        final java.awt.Component footer = footer(session, frame);
        try {
            assertEquals("127.0.0.1  /  Hilltop A  /  North site", shown(footer, "127.0.0.1  /  Hilltop A  /  North site"));
            // the terminal's system alarm (index 0, Major)
            raise(session, new byte[] {1, 0, 0});
            final String major = unnamed.AttributeKeys.SEVERITY_MAJOR.format(false);
            assertEquals(major, shown(footer, major));
        } finally {
            frame.dispose();
        }
    }

    /**
     * F5 pressed while the last one's session start still reads its models again (the
     * session's own address list among them, its reply held back here) leaves the status bar's alarm
     * field shown, its alarms being read again, and the field shows the device's alarms once read.
     */
    @Test(timeout = 90000)
    public void theStatusBarKeepsItsAlarmFieldWhileTheSessionStartsOver() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final unnamed.ServiceController session = unnamed.DeviceSession.start();
        final JFrame frame = new JFrame();
        final java.awt.Component footer = footer(session, frame);
        final String none = wmt.common.framework.AlarmSeverity.CLEARED.getDisplayName();
        try {
            raise(session, new byte[] {0, 0, 0});
            assertEquals(none, shown(footer, none));
            final java.util.concurrent.CountDownLatch release = unnamed.MultilinkPppTabTest.holdReadThread();
            try {
                javax.swing.SwingUtilities.invokeAndWait(() -> session.start());
                unnamed.MultilinkPppTabTest.reloadScreen(session, () -> { });
                javax.swing.SwingUtilities.invokeAndWait(() -> { });
                final String reading = wmt.common.framework.AlarmSeverity.INDETERMINATE.getDisplayName();
                assertEquals(reading, find(footer, reading));
            } finally {
                release.countDown();
            }
            assertEquals(none, shown(footer, none));
        } finally {
            frame.dispose();
        }
    }

    /** The main window's footer with the session's status bar, shown in the frame. */
    private static java.awt.Component footer(final unnamed.ServiceController session, final JFrame frame) throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.add(RadioWmtBuilderInternal.createFooter(session, new unnamed.BaseMarker(), new unnamed.PopupHint()));
                frame.pack();
                frame.setVisible(true);
            }
        });
        return frame.getContentPane();
    }

    /** The terminal's alarm states put on the device and read again, as Refresh All does. */
    private static void raise(final unnamed.ServiceController session, byte[] states) throws Exception {
        unnamed.OctetStringAttribute alarms = new unnamed.OctetStringAttribute(unnamed.ContextIdentifier.PRIMARY,
            syviza.definition.TableIds.ACTIVE_ALARMS, 0);
        alarms.setBytes(states);
        unnamed.DeviceSession.put(new unnamed.MessageBase[] {alarms});
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new unnamed.Scope(session.getProtocolFactory()).refresh();
            }
        });
    }

    /** Waits for a label under c to show the text; the text found, else null. */
    private static String shown(final java.awt.Component c, final String text) throws Exception {
        for (int i = 0; i < 300 && find(c, text) == null; i++)
            Thread.sleep(100);
        return find(c, text);
    }

    private static String find(java.awt.Component c, String text) {
        if (c instanceof javax.swing.JLabel && c.isShowing() && text.equals(((javax.swing.JLabel) c).getText()))
            return text;
        java.awt.Component[] children = c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new java.awt.Component[0];
        for (int i = 0; i < children.length; i++)
            if (find(children[i], text) != null)
                return text;
        return null;
    }
}
