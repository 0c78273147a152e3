package unnamed;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import wmt.common.app.SecuritySettings;

/**
 * The circuit popup of a circuit panel: each item is offered as the user may open its screen.
 */
public class CircuitHighlightPanelTest {

    /**
     * A user who may open the circuit loopbacks (an administrator's flag, 0x400) but not edit
     * circuits (no remote operator's flag) is offered the loopbacks item alone.
     */
    @Test(timeout = 60000)
    public void theLoopbacksItemFollowsTheLoopbacksPermission() throws Exception {
        final Scope scope = DeviceSession.scope();
        SecuritySettings.loadSettings().setFlags(String.valueOf(0x400));
        final CircuitHighlightPanel[] panel = new CircuitHighlightPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new CircuitHighlightPanel(new ComponentContainer(), scope, new CircuitDisplayOptions()));
        panel[0].loopbackState.addCallback(new Notifiable() { public void update() {} });
        for (int i = 0; i < 300 && !panel[0].loopbackState.isAvailable(); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> panel[0].rebuildMenuItems());
        assertEquals(1, panel[0].menuItems.size());
        assertEquals(Messages.circuitLoopbacks.format(false, new String[0]), ((javax.swing.JMenuItem) panel[0].menuItems.get(0)).getText());
    }
}
