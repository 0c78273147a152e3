package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import org.junit.Test;

/**
 * The session monitor is fed by the connection's reader thread while the event thread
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
                        ClientSession session = registry.createSession(request(i % 50), RequestFlags.of(GetRequestType.GET));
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

    /**
     * The debug menu's session monitor (SessionRegistry.disposeAll) lists the live sessions
     * on the event thread while the read thread registers another: it lists them all and follows the
     * later one (a ConcurrentModificationException on the event thread before, the rest skipped).
     */
    @Test(timeout = 60000)
    public void theMonitorListsTheLiveSessionsWhileAnotherIsRegistered() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final SessionRegistry registry = new SessionRegistry();
        registry.createSession(request(1), RequestFlags.of(GetRequestType.GET));
        registry.createSession(request(2), RequestFlags.of(GetRequestType.GET));
        final SessionMonitorFrame monitor = monitor();
        FutureTask listed = new FutureTask(SessionRegistry::disposeAll, null);
        FutureTask registered = new FutureTask(() -> registry.createSession(request(3), RequestFlags.of(GetRequestType.GET)));
        shownOnce(monitor);
        // The event thread is held at the first session it lists (it waits for the monitor), the other registered meanwhile.
        synchronized (monitor) {
            EventQueue.invokeLater(listed);
            while (!MultilinkPppTabTest.waitsFor(monitor, "applyEvent"))
                Thread.sleep(1);
            new Thread(registered).start();
            while (!MultilinkPppTabTest.waitsFor(monitor, "createSession"))
                Thread.sleep(1);
        }
        registered.get();
        try {
            listed.get();
        } finally {
            EventQueue.invokeAndWait(() -> monitor.setVisible(false));
        }
        assertEquals(new HashSet(Arrays.asList(new IntValue(1), new IntValue(2), new IntValue(3))), openRows(monitor));
    }

    /**
     * A session removed while the monitor's window is being shown (its first show builds the
     * native window, slow) is not listed as open.
     */
    @Test(timeout = 60000)
    public void aSessionRemovedWhileTheMonitorIsShownIsNotListedOpen() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final SessionRegistry registry = new SessionRegistry();
        final ClientSession ended = registry.createSession(request(4), RequestFlags.of(GetRequestType.GET));
        final ClientSession live = registry.createSession(request(5), RequestFlags.of(GetRequestType.GET));
        final SessionMonitorFrame monitor = monitor();
        final CountDownLatch held = new CountDownLatch(1);
        final CountDownLatch entered = new CountDownLatch(1);
        FutureTask listed = new FutureTask(() -> {
            entered.countDown();
            held.await();
            SessionRegistry.disposeAll();
            return null;
        });
        EventQueue.invokeLater(listed);
        // The event thread, once in listed, is held in the window's showing (it waits for the tree lock), the first session removed meanwhile.
        entered.await();
        synchronized (monitor.getTreeLock()) {
            held.countDown();
            while (!MultilinkPppTabTest.waitsFor(monitor.getTreeLock(), "loadSessions"))
                Thread.sleep(1);
            registry.removeSession(ended);
        }
        final Set open;
        try {
            listed.get();
            open = openRows(monitor);
            // The live one ends too, while the monitor shows: no row left open for the class's other tests.
            registry.removeSession(live);
        } finally {
            EventQueue.invokeAndWait(() -> monitor.setVisible(false));
        }
        assertTrue(open.contains(new IntValue(5)));
        assertFalse(open.contains(new IntValue(4)));
    }

    /**
     * A session registered as the monitor opens is told to it twice, by its own registration
     * once the frame shows and by the monitor's listing; once it ends, its row is not left open.
     */
    @Test(timeout = 60000)
    public void aSessionToldTwiceAsTheMonitorOpensIsNotLeftOpen() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final SessionRegistry registry = new SessionRegistry();
        final SessionMonitorFrame monitor = monitor();
        FutureTask registered = new FutureTask(() -> registry.createSession(request(6), RequestFlags.of(GetRequestType.GET)));
        FutureTask listed = new FutureTask(SessionRegistry::disposeAll, null);
        shownOnce(monitor);
        // The session is registered, its own telling held by the monitor's lock; the monitor then opens and lists it.
        synchronized (monitor) {
            new Thread(registered).start();
            while (!MultilinkPppTabTest.waitsFor(monitor, "createSession"))
                Thread.sleep(1);
            EventQueue.invokeLater(listed);
            while (!MultilinkPppTabTest.waitsFor(monitor, "loadSessions"))
                Thread.sleep(1);
        }
        try {
            listed.get();
            registry.removeSession((ClientSession) registered.get());
        } finally {
            EventQueue.invokeAndWait(() -> monitor.setVisible(false));
        }
        assertFalse(openRows(monitor).contains(new IntValue(6)));
    }

    /** A session that ends while the monitor is hidden is not listed open when the monitor opens again. */
    @Test(timeout = 60000)
    public void aSessionEndedWhileTheMonitorIsHiddenIsNotListedOpenOnReopening() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final SessionRegistry registry = new SessionRegistry();
        final ClientSession ended = registry.createSession(request(7), RequestFlags.of(GetRequestType.GET));
        final SessionMonitorFrame monitor = monitor();
        EventQueue.invokeAndWait(SessionRegistry::disposeAll);
        EventQueue.invokeAndWait(() -> monitor.setVisible(false));
        registry.removeSession(ended);
        final Set open;
        try {
            EventQueue.invokeAndWait(SessionRegistry::disposeAll);
            open = openRows(monitor);
        } finally {
            EventQueue.invokeAndWait(() -> monitor.setVisible(false));
        }
        assertFalse(open.contains(new IntValue(7)));
    }

    /** The registry's monitor window. */
    private static SessionMonitorFrame monitor() {
        return (SessionMonitorFrame) Arrays.stream(Frame.getFrames()).filter(SessionMonitorFrame.class::isInstance).findFirst().get();
    }

    /** Opened and closed once before, from the debug menu: the window's first opening is told under the monitor's lock. */
    private static void shownOnce(SessionMonitorFrame monitor) throws Exception {
        EventQueue.invokeAndWait(() -> {
            monitor.setVisible(true);
            monitor.setVisible(false);
        });
    }

    private static Set openRows(SessionMonitorFrame monitor) {
        Set open = new HashSet();
        synchronized (monitor) {
            for (Object row : monitor.sessions)
                if (((QueuedRequest) row).hasWaiters())
                    open.add(((QueuedRequest) row).getSink());
        }
        return open;
    }

    private static Transaction request(int instance) {
        return new Transaction(new IntegerAttribute(ContextIdentifier.PRIMARY, TerminalConnection.logOnOffCommand, new IntValue(instance)));
    }
}
