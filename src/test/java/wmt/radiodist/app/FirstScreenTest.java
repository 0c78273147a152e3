package wmt.radiodist.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.file.Files;
import java.util.Vector;
import java.util.List;

import org.junit.Test;

import unnamed.MainFrame;
import wmt.common.framework.ConnectionManager;

/**
 * The client's start shows its first screen, the terminal summary, built on the event
 * thread as the menus' and the toolbar's screens are (the session's start has posted its registry's
 * refresh there).
 */
public class FirstScreenTest {

    @Test(timeout = 120000)
    public void theFirstScreenIsBuiltOnTheEventThread() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
        final RadioWmtBuilderInternal app = RadioWmtBuilderInternalTest.verifiedLogin();
        // The start shows the frame it finds (InitTask); the frame's title names the screen shown.
        app.mainFrame = MainFrame.createFrame(app.frameSettings);
        final List shown = new Vector();
        app.mainFrame.addPropertyChangeListener("title", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (String.valueOf(event.getNewValue()).indexOf(" > ") >= 0) {
                    shown.add(event.getNewValue() + " on " + Thread.currentThread().getName());
                }
            }
        });
        try {
            // The start, from the window to the first screen, on a thread of its own as on the client's
            // main, whose poll loop goes on after the start for the events that follow it.
            final Thread start = new Thread(app);
            start.setDaemon(true);
            start.start();
            while (shown.isEmpty()) {
                Thread.sleep(100);
            }
            start.join(2000);
            assertTrue("the poll loop ended with the start", start.isAlive());
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    assertTrue(shown.toString(), shown.get(0).toString().endsWith(" on " + Thread.currentThread().getName()));
                }
            });
        } finally {
            ConnectionManager.getInstance().disconnectAll();
            app.mainFrame.dispose();
        }
    }
}
