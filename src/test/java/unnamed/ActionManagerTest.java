package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu actions. A menu item asks for its screen (the permission check reads the
 * session user of the device, here the device stand-in without a login); navigation and commit
 * actions follow the window's state.
 */
public class ActionManagerTest {

    @BeforeClass
    public static void device() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
        new ApplianceConnection("127.0.0.1", true).makeDefault();
    }

    @Test
    public void theBackupMenuItemAsksForTheBackupScreen() {
        final List events = new ArrayList();
        ActionManager.getInstance().addListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                events.add(event);
            }
        });
        ActionManager.getInstance().dispatchAction("FileBackup", "menu", this);
        assertEquals(1, events.size());
        assertEquals("FileBackup", ((ScreenNavigationEvent) events.get(0)).getScreen().getName());
    }

    @Test
    public void backAndForwardFollowTheNavigationState() {
        ActionManager actions = ActionManager.getInstance();
        actions.onChange(new GuiStateEvent(this, PolicyKind.BACK_PAGE, true));
        assertTrue(actions.getAction("FileBackPage").isEnabled());
        assertFalse(actions.getAction("FileForwardPage").isEnabled());
        actions.onChange(new GuiStateEvent(this, PolicyKind.BACK_PAGE, false));
        assertFalse(actions.getAction("FileBackPage").isEnabled());
    }

    /** Restore is usable exactly when Commit All is. */
    @Test
    public void restoreIsEnabledTogetherWithCommitAll() {
        ActionManager actions = ActionManager.getInstance();
        actions.onChange(new GuiStateEvent(this, PolicyKind.COMMIT_ALL, true));
        assertTrue(actions.getAction("FileRestore").isEnabled());
        actions.onChange(new GuiStateEvent(this, PolicyKind.COMMIT_ALL, false));
        assertFalse(actions.getAction("FileRestore").isEnabled());
        assertFalse(actions.getAction("FileCommitAll").isEnabled());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownActionIdIsRefused() {
        ActionManager.getInstance().dispatchAction("FileNoSuchItem", "menu", this);
    }
}
