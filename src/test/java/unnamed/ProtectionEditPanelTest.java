package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.config.circuits.ConnectableKey;
import wmt.common.framework.ContextId;

/**
 * Protection: the protection screen (ConfEditProtection) takes as its selection a
 * component that can still be protected, and not a protection context that pairs nothing (the
 * stand-in's protection table pairs nothing); it stays usable when the table is read again.
 */
public class ProtectionEditPanelTest {

    /** The display is looked at before the session's start makes the JVM headless (DeviceStandInStarter). */
    @BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    /** Chooses a component in the screen's list; gives what the screen then takes as selected. */
    private static Object choose(final ProtectionEditPanel screen, final ContextId component) throws Exception {
        final Object[] selected = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen.selector.select(new ConnectableKey(component));
                selected[0] = screen.selection.getValue();
            }
        });
        return selected[0];
    }

    @Test
    public void theScreenTakesAProtectableComponentButNoUnpairedProtectionContext() throws Exception {
        final Scope scope = DeviceSession.scope();
        final ProtectionPairManager pairings = ProtectionPairManager.getInstance(scope);
        final ProtectionEditPanel[] screen = new ProtectionEditPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = new ProtectionEditPanel(scope);
                // The protection table read again, as the session's refresh does with each table.
                DeviceHandle table = (DeviceHandle) pairings.publisher;
                table.start();
                table.getRoot().refresh();
            }
        });
        for (int i = 0; i < 300 && !pairings.isBound(); i++)
            Thread.sleep(100);
        assertEquals(ContextId.SLOT3, choose(screen[0], ContextId.SLOT3));
        // Not offered: the list's selection is cleared.
        assertNull(choose(screen[0], ContextId.PROT0));
    }

    /** The component of that name in the container, or null. */
    private static Component find(final Container container, final String name) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName()))
                return children[i];
            Component found = children[i] instanceof Container ? find((Container) children[i], name) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Whether the component of that name shows on the screen once it settled (waited up to 30 s). */
    private static boolean showsOnceRead(final ProtectionEditPanel screen, final String name) throws Exception {
        final boolean[] showing = new boolean[1];
        for (int i = 0; i < 300 && !showing[0]; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Component button = find(screen.getPanel(), name);
                    showing[0] = button != null && button.isShowing();
                }
            });
        }
        return showing[0];
    }

    /** A Refresh All (the tables read again) leaves the chosen component's protect button shown. */
    @Test
    public void theChosenComponentKeepsItsButtonsThroughRefreshAll() throws Exception {
        // Needs a display (as CI's xvfb run gives): the buttons follow the circuit while they show.
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final Scope scope = DeviceSession.scope();
        final ProtectionEditPanel[] screen = new ProtectionEditPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = new ProtectionEditPanel(scope);
                javax.swing.JFrame frame = new javax.swing.JFrame();
                frame.getContentPane().add(screen[0].getPanel());
                frame.setSize(1000, 700);
                frame.setVisible(true);
            }
        });
        for (int i = 0; i < 300 && !ProtectionPairManager.getInstance(scope).isBound(); i++)
            Thread.sleep(100);
        choose(screen[0], ContextId.SLOT2);
        assertTrue(showsOnceRead(screen[0], "protectButton"));
        // Refresh All: the session's tables read again (GuiManager.reread), the circuit's type unknown meanwhile.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new Scope(scope.getRegistry()).refresh();
            }
        });
        Thread.sleep(1000);
        assertTrue(showsOnceRead(screen[0], "protectButton"));
    }
}
