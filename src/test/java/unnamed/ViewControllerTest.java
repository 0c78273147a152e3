package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.junit.Test;

import wmt.common.app.ScreenFactory;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * Plug-in configuration: the plug-in screen shows the presenter of the selected module's
 * type, the screen's own panel for a module type without one, and a blank panel when it has
 * neither. (The module tree and selection come from the screen, here a host that reports one
 * selection.)
 */
public class ViewControllerTest {

    /** A window test's display, taken before the session's start makes the tests headless. */
    @org.junit.BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    /** The screen hosting the presenters; it reports the selected module and the shown panel. */
    static final class Host implements ComponentHost {
        ContextState selection;
        Component shown;
        Callback registered;

        public void register(Callback callback) {
            registered = callback;
        }

        public void unregister(Callback callback) {
            if (registered == callback)
                registered = null;
        }

        public void setEnabledFor(Component component, boolean scroll) {
            shown = component;
        }

        public void applySelection(ScreenIdentifier screen) {
        }

        public ContextState resolveState(ScreenIdentifier screen) {
            return selection;
        }
    }

    @Test
    public void theSelectedModulesPresenterIsShown() throws Exception {
        Host host = new Host();
        ViewController screen = new ViewController("plug-ins", null, new BlankPanel(), new BaseMarker(), DeviceSession.start(), null, host);
        BlankPanel tributaries = new BlankPanel();
        BlankPanel radio = new BlankPanel();
        screen.add(ModuleType.DAC, tributaries, portal.help.HelpTopic.DEFAULT);
        screen.add(ModuleType.RAC, radio, portal.help.HelpTopic.DEFAULT);
        host.selection = new ContextState(ContextId.SLOT2, ModuleType.RAC);
        ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins"));
        assertSame(radio, host.shown);
        host.selection = new ContextState(ContextId.SLOT1, ModuleType.DAC);
        ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins"));
        assertSame(tributaries, host.shown);
        host.selection = new ContextState(ContextId.SLOT3, ModuleType.DAC_ES);
        ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins"));
        assertTrue(host.shown instanceof BlankPanel && host.shown != radio && host.shown != tributaries);
        BlankPanel own = new BlankPanel();
        screen.setModel(own);
        ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins"));
        assertSame(own, host.shown);
    }

    /** Every pick the screen's host reports shows the picked module's presenter, not the first only. */
    @Test
    public void eachPickShowsThePickedModulesPresenter() throws Exception {
        Host host = new Host();
        ServiceController session = DeviceSession.start();
        // The component tree, as the main window opens it.
        DeviceSession.resolve(ContextId.SLOT2);
        ViewController screen = new ViewController("plug-ins", null, new BlankPanel(), new BaseMarker(), session, null, host);
        BlankPanel radio = new BlankPanel();
        screen.add(ModuleType.RAC, radio, portal.help.HelpTopic.DEFAULT);
        screen.setEventHandler(event -> { });
        host.selection = new ContextState(ContextId.SLOT2, ModuleType.RAC);
        host.registered.accept(new ScreenIdentifier("ConfEditPlugins", host.selection));
        assertSame(radio, host.shown);
        host.selection = new ContextState(ContextId.SLOT3, ModuleType.DAC_ES);
        host.registered.accept(new ScreenIdentifier("ConfEditPlugins", host.selection));
        assertTrue(host.shown instanceof BlankPanel && host.shown != radio);
        host.selection = new ContextState(ContextId.SLOT2, ModuleType.RAC);
        host.registered.accept(new ScreenIdentifier("ConfEditPlugins", host.selection));
        assertSame(radio, host.shown);
    }

    /** A second radio picked while the first one's link is still being loaded shows the second radio's link. */
    @Test
    public void aRadioPickedWhileTheFirstLoadsShowsItsOwnLink() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT3);
        final ViewController[] screen = new ViewController[1];
        SwingUtilities.invokeAndWait(() -> {
            screen[0] = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null).createScreen("ConfEditPlugins");
            screen[0].setEventHandler(event -> { });
            screen[0].listener.accept(new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT2, ModuleType.RAC)));
        });
        // The second radio is picked once the first radio's presenter has asked for its link's models.
        final boolean[] picked = new boolean[1];
        for (int i = 0; i < 3000 && !picked[0]; i++)
            SwingUtilities.invokeAndWait(() -> {
                if (screen[0].activePresenter.toString().endsWith("state(3)")) {
                    screen[0].listener.accept(new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT3, ModuleType.RAC)));
                    picked[0] = true;
                }
            });
        assertTrue(picked[0]);
        final RadioLinkConfigView link = (RadioLinkConfigView) PluginScreenTest.find(screen[0].getPanel(), RadioLinkConfigView.class);
        final Object second = session.open(new ModelDescriptor[] {link.createComponents()[0]}, session.resolve(ContextId.SLOT3)).getModels()[0];
        for (int i = 0; i < 300 && link.device != second; i++)
            Thread.sleep(100);
        assertSame(second, link.device);
    }

    /**
     * Back and Forward give each screen the identifier it was shown with (the plug-ins
     * screen and system controls threw NullPointerException on none), and the window's title is
     * the screen's, not its presenter's, once a module is picked.
     */
    @Test
    public void backAndForwardShowEachScreenAsItWasShown() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final String[] titles = new String[4];
        SwingUtilities.invokeAndWait(() -> {
            MainFrame frame = MainFrame.createFrame(options -> { });
            GuiManager gui = new GuiManager(frame);
            ScreenRegistry screens = new ScreenRegistry(new ScreenFactory(null, new BaseMarker(), session, null, null));
            gui.setSession(session);
            gui.setScreenRegistry(screens);
            gui.navigateTo(new ScreenIdentifier("ConfEditPlugins"));
            gui.navigateTo(new ScreenIdentifier("DiagSystemControls"));
            gui.navigateTo(new ScreenIdentifier("FileBackPage"));
            titles[0] = frame.getTitle();
            titles[1] = screens.getScreen("ConfEditPlugins").getTitle();
            gui.navigateTo(new ScreenIdentifier("FileForwardPage"));
            ViewController controls = (ViewController) screens.getScreen("DiagSystemControls");
            ViewController.selectPresenter(controls, new ScreenIdentifier("DiagSystemControls", new ContextState(ContextId.SLOT3, ModuleType.DAC)));
            titles[2] = frame.getTitle();
            titles[3] = controls.getTitle();
        });
        assertTrue(titles[0], titles[0].endsWith(titles[1]));
        assertTrue(titles[2], titles[2].endsWith(titles[3]));
    }
}
