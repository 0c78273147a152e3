package wmt.radiodist.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.util.Collections;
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
}
