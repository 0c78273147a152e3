package wmt.common.app;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JPanel;

import portal.help.HelpTopic;

import unnamed.ActionManager;
import unnamed.BaseMarker;
import unnamed.ConfigOption;
import unnamed.ActionPanel;
import unnamed.GuiManager;
import unnamed.MainFrame;
import unnamed.PanelProvider;
import unnamed.ResourceState;
import unnamed.Scope;
import unnamed.ServiceController;
import unnamed.ScreenPanelFactory;
import unnamed.ViewHandle;
import unnamed.ViewListener;
import unnamed.WindowHelpHandler;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the screens of the session: each screen id (the id of the menu action that shows it)
 * has a factory that makes the screen's panel for the terminal's scope.
 */
public final class ScreenFactory {

    final MainFrame frame;
    final BaseMarker model;
    final ServiceController controller;
    /** The session model; tells which terminal type is connected. */
    final ResourceState productInfo;
    /** The session's screen manager, which screens use to move to other screens. */
    final GuiManager settings;
    private final Map factories = new HashMap();

    public ScreenFactory(final MainFrame frame, final BaseMarker model, final ServiceController controller,
                         final ResourceState session, final GuiManager settings) {
        this.frame = frame;
        this.model = model;
        this.controller = controller;
        this.productInfo = session;
        this.settings = settings;
        factories.put("ConfEditInformation", new PanelFactory(this));
        factories.put("ConfEditCircuits", new CircuitViewFactory(this));
        factories.put("ConfEditTime", new SntpViewFactory(this));
        factories.put("ConfUserManagement", new UserManagementViewFactory(this));
        factories.put("ConfRadiusManagement", new ScheduleViewFactory(this));
        factories.put("DiagHistory", new AlarmHistoryPanelFactory(this));
        factories.put("DiagHistoryReset", new HistoryResetViewFactory(this));
        factories.put("DiagParts", new PhysicalComponentViewFactory(session));
        factories.put("DiagTerminalSummary", new OverviewViewFactory(this));
        factories.put("ConfEditPlugins", new PluginConfigViewFactory(this, "ConfEditPlugins"));
        factories.put("ConfEditCryptoPlugins", new PluginConfigViewFactory(this, "ConfEditCryptoPlugins"));
        factories.put("ConfEditNetworking", new NetworkingViewFactory(this));
        factories.put("ConfEditProtection", new ProtectionViewFactory(this));
        factories.put("DiagProblemsActiveAlarms", new ActiveAlarmsViewFactory(this));
        factories.put("ConfSoftwareManagement", new SoftwareViewFactory(this));
        factories.put("DiagSystemControls", new SystemControlsViewFactory(this));
        factories.put("DiagCircuitLoopbacks", new LoopbackViewFactory(this));
        factories.put("ConfEditUnitProtection", new UnitProtectionViewFactory(this));
        factories.put("ConfEditSecurity", new SecurityViewFactory(this));
        factories.put("ConfSecureManagement", new SecurityViewFactory(this, 2));
        factories.put("ConfEditEnableSecurity", new SecurityViewFactory(this, 1));
        factories.put("FileBackup", new BackupViewFactory(false));
        factories.put("FileRestore", new BackupViewFactory(true));
        factories.put("DiagProblemsEventBrowser", new EventBrowserViewFactory(this));
        factories.put("DiagSecurity", new SecurityStateViewFactory(this));
        factories.put("DiagSoftwareReset", new SoftwareResetViewFactory(this));
        factories.put("AsBuiltReport", new ReportViewFactory(this));
        factories.put("InstLicensing", new LicenseViewFactory(this));
        factories.put("ConfAlarmActions", new AlarmActionsViewFactory(this));
        factories.put("DiagPerformanceMonitor", new PerformanceViewFactory(this));
    }

    /** @return whether a screen can be made for the id. */
    public final boolean hasScreen(final String id) {
        return factories.containsKey(id);
    }

    /**
     * Makes the screen for the id, titled with its menu action's name.
     *
     * @return the screen, or null if the id has no screen or its factory makes no panel.
     */
    public final ViewHandle createScreen(final String id) {
        final ScreenPanelFactory factory = (ScreenPanelFactory) factories.get(id);
        if (factory == null) {
            return null;
        }
        if (factory instanceof PluginConfigViewFactory) {
            final Action plugins = ActionManager.getInstance().getAction(id);
            return ((PluginConfigViewFactory) factory).createScreen(new Scope(controller.getProtocolFactory()),
                plugins == null ? id : String.valueOf(plugins.getValue(Action.NAME)));
        }
        if (factory instanceof PerformanceViewFactory) {
            final Action performance = ActionManager.getInstance().getAction(id);
            return ((PerformanceViewFactory) factory).createScreen(
                performance == null ? id : String.valueOf(performance.getValue(Action.NAME)));
        }
        if (factory instanceof SystemControlsViewFactory) {
            final Action controls = ActionManager.getInstance().getAction(id);
            return ((SystemControlsViewFactory) factory).createScreen(
                controls == null ? id : String.valueOf(controls.getValue(Action.NAME)));
        }
        final PanelProvider provider = factory.resolve(new Scope(controller.getProtocolFactory()),
                                                       component());
        if (provider == null) {
            return null;
        }
        final Action action = ActionManager.getInstance().getAction(id);
        final String title = action == null ? id : String.valueOf(action.getValue(Action.NAME));
        final JPanel panel = provider.getPanel();
        // The panels that take their models as view listeners (BasePanels, also inside tabs) are
        // subscribed by the screen.
        final List found = new ArrayList();
        collectListeners(panel, found);
        final ViewListener[] listeners = (ViewListener[]) found.toArray(new ViewListener[0]);
        // A panel that is the content of a dialog of its own (backup, restore) is shown as that window.
        final java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(panel);
        if (window != null) {
            return new WindowHelpHandler(title, null, window, model, controller, listeners, HelpTopic.DEFAULT);
        }
        return new ActionPanel(title, null, panel, model, controller, listeners, HelpTopic.DEFAULT,
                               ConfigOption.forKey(id));
    }

    private static void collectListeners(final Component component, final List found) {
        if (component instanceof ViewListener) {
            found.add(component);
        }
        if (component instanceof Container) {
            for (final Component child : ((Container) component).getComponents()) {
                collectListeners(child, found);
            }
        }
    }

    /**
     * The component a screen starts on: the terminal's, else the first fitted module's (a
     * per-component screen then follows the selection); null while no module is known.
     */
    private ProtectableComponent component() {
        ProtectableComponent component = controller.resolve(ContextId.TERMINAL);
        for (int i = 1; component == null && ContextId.forIndex(i) != null; i++) {
            component = controller.resolve(ContextId.forIndex(i));
        }
        return component;
    }
}
