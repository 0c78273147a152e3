package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.SwingUtilities;

import org.junit.Test;

import portal.config.circuits.CircuitKey2;
import wmt.common.framework.ContextId;

/**
 * Job 19 (protection): the protection screen (ConfEditProtection) takes as its selection a
 * component that can still be protected, and not a protection context that pairs nothing (the
 * stand-in's protection table pairs nothing); it stays usable when the table is read again.
 */
public class SettingsPanel7Test {

    /** Chooses a component in the screen's list; gives what the screen then takes as selected. */
    private static Object choose(final SettingsPanel7 screen, final ContextId component) throws Exception {
        final Object[] selected = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen.selector.select(new CircuitKey2(component));
                selected[0] = screen.selection.getValue();
            }
        });
        return selected[0];
    }

    @Test
    public void theScreenTakesAProtectableComponentButNoUnpairedProtectionContext() throws Exception {
        final Scope scope = DeviceSession.scope();
        final ProtectionPairManager pairings = ProtectionPairManager.getInstance(scope);
        final SettingsPanel7[] screen = new SettingsPanel7[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = new SettingsPanel7(scope);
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
}
