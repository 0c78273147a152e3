package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.Test;

import wmt.common.app.ScreenFactory;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;
import syviza.definition.ProtocolAttributes;

/**
 * Job 18 (plug-in configuration): the plug-ins screen as the screen factory builds it shows, for
 * each module picked, the presenter of its module type: the radio link for a RAC, the Ethernet
 * port settings for the DAC GE.
 */
public class PluginScreenTest {

    /** The first component of the type in the tree under c, or null. */
    public static Component find(Component c, Class type) {
        if (type.isInstance(c))
            return c;
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            Component found = find(children[i], type);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void pickingAModuleShowsItsPresenter() throws Exception {
        final ServiceController session = DeviceSession.start();
        final Component[] shown = new Component[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ViewController screen = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null)
                    .createScreen("ConfEditPlugins");
                ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT2, ModuleType.RAC)));
                shown[0] = find(screen.getPanel(), LinkPluginConfigView2.class);
                ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT1, ModuleType.DAC_GE)));
                shown[1] = find(screen.getPanel(), PortSettingsPanel3.class);
            }
        });
        assertNotNull(shown[0]);
        assertNotNull(shown[1]);
    }

    /**
     * The GEv3's presenter (and every Ethernet card's) gets the model it asks for: the picked
     * module's component, which waited for ever on its own Ethernet channel model before.
     */
    @Test
    public void theGev3sPresenterGetsItsComponent() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        for (int i = 0; i < 300 && session.resolve(ContextId.SLOT4) == null; i++)
            Thread.sleep(100);
        ModelSet models = session.open(new ComponentDescriptor2[] {TabbedDetailPanel.SECOND_PAGE}, session.resolve(ContextId.SLOT4));
        session.dispatch(new Object(), models, new TrackerListener[] {new TrackerListener() {
            public void trackerEventArrived(ProgressEvent event) {
            }
        }});
        for (int i = 0; i < 300 && !models.allValid(); i++)
            Thread.sleep(100);
        assertTrue(models.allValid());
    }

    /**
     * Issue 53: the DAC GE's presenter, as the screen shows it, gets its models (two of them had no
     * builder, so it never did), takes input, and a failure detection mode chosen on it is written
     * to the device's slot 1 context by Commit All.
     */
    @Test
    public void aModeChosenOnTheDacGesPresenterReachesTheDevice() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        for (int i = 0; i < 300 && session.resolve(ContextId.SLOT1) == null; i++)
            Thread.sleep(100);
        final PortSettingsPanel3[] panel = new PortSettingsPanel3[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ViewController screen = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null)
                    .createScreen("ConfEditPlugins");
                screen.setEventHandler(new TrackerListener() {
                    public void trackerEventArrived(ProgressEvent event) {
                    }
                });
                ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT1, ModuleType.DAC_GE)));
                ViewController.activatePresenter(screen);
                panel[0] = (PortSettingsPanel3) find(screen.getPanel(), PortSettingsPanel3.class);
            }
        });
        for (int i = 0; i < 300 && !panel[0].modeCombo.isEnabled(); i++)
            Thread.sleep(100);
        assertTrue(panel[0].modeCombo.isEnabled());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0].modeCombo.setSelectedItem(FailureDetectionMode.RAPID_DETECTION);
            }
        });
        DeviceSession.commit();
        String written = ProtocolAttributes.FAILURE_DETECTION.getObjectId() + "/4099/0=00000001";
        for (int i = 0; i < 300 && ProtectionPairingTest.active().indexOf(written) < 0; i++)
            Thread.sleep(100);
        assertTrue(ProtectionPairingTest.active().indexOf(written) >= 0);
    }
}
