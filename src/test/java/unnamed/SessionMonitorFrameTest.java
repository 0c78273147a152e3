package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Job 38: the session monitor is fed by the connection's reader thread while the event thread
 * sorts, counts and clears its list; neither side may break the other (the reader thread's
 * exception dropped the management connection). The monitor is a window, so this needs a display.
 */
public class SessionMonitorFrameTest {

    @Test
    public void theListTakesChangesFromAnotherThreadWhileItIsShown() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final SessionMonitorFrame monitor = new SessionMonitorFrame();
        monitor.setVisible(true);
        final SessionRegistry registry = new SessionRegistry();
        final List failures = Collections.synchronizedList(new ArrayList());
        Thread reader = new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 20000; i++) {
                        Transaction request = new Transaction();
                        request.add(new IntegerAttribute(ContextIdentifier.PRIMARY, TerminalConnection.logOnOffCommand, new IntValue(i % 50)));
                        ClientSession session = registry.createSession(request, RequestFlags.of(GetRequestType.GET));
                        monitor.applyEvent(session);
                        registry.removeSession(session);
                        monitor.updateSessions(session);
                    }
                } catch (Throwable t) {
                    failures.add(t);
                }
            }
        };
        reader.start();
        while (reader.isAlive()) {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    monitor.clearClosedSessions();
                }
            });
        }
        monitor.dispose();
        assertEquals(Collections.EMPTY_LIST, failures);
    }
}
