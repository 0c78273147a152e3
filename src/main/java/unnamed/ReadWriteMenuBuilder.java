/*
 * Builds the whole menu bar on each event: File and Edit, then the Install, Config and Diagnostics
 * menus with their named items, then Help and, when enabled, a debug menu. Items are added in the
 * order of these calls, each after the menu call that precedes it, and some Config items depend on
 * the security settings.
 */
package unnamed;

import wmt.common.app.SecuritySettings;

public final class ReadWriteMenuBuilder implements SignalListener
{
    @Override
    public final void onEvent(MenuBarManager menuBar)
    {
        menuBar.buildFileMenu();
        menuBar.buildEditMenu();
        menuBar.addMenu(AttributeKeys.installTitle.resolve(false),
                        'I');

        menuBar.addFileMenuItem("InstLicensing");
        menuBar.addFileMenuItem("AsBuiltReport");

        menuBar.addMenu(AttributeKeys.configTitle.resolve(false),
                        'C');
        menuBar.addFileMenuItem("ConfEditInformation");
        menuBar.addFileMenuItem("ConfEditPlugins");

        // The settings are loaded here for the base-flag check and loaded again for each level
        // check below, so each condition reads its own load.
        SecuritySettings secSett =
            SecuritySettings.loadSettings();
        boolean allBasePlugins = secSett.hasAllBaseFlags();

        // The crypto plugins item is added only when not all base flags are set.
        if (!allBasePlugins)
        {
            menuBar.addFileMenuItem("ConfEditCryptoPlugins");
        }

        menuBar.addFileMenuItem("ConfEditProtection");
        menuBar.addFileMenuItem("ConfEditCircuits");
        menuBar.addFileMenuItem("ConfEditNetworking");
        // The alarm actions item is left out when the security level is 2.
        if (SecuritySettings.loadSettings().getLevel() != 2)
        {
            menuBar.addFileMenuItem("ConfAlarmActions");
        }
        menuBar.addFileMenuItem("ConfEditTime");
        menuBar.addCheckableMenuItem("ConfSoftwareManagement",
                                     true);
        menuBar.addCheckableMenuItem("ConfSecureManagement",
                                     true);
        menuBar.addCheckableMenuItem("ConfEditEnableSecurity", true);
        menuBar.addCheckableMenuItem("ConfEditSecurity", true);
        // ConfUserManagement and ConfRadiusManagement are added only when the security level is
        // not 0.
        if (SecuritySettings.loadSettings().getLevel() != 0)
        {
            menuBar.addCheckableMenuItem("ConfUserManagement",
                                         true);
            menuBar.addFileMenuItem("ConfRadiusManagement");
        }

        menuBar.addNamedMenu(AttributeKeys.diagnosticsTitle.resolve(false),
                             'D',
                             "diagnosticsMenu");
        menuBar.addFileMenuItem("DiagTerminalSummary");
        menuBar.addCheckableMenuItem("DiagSystemControls", true);
        menuBar.addFileMenuItem("DiagHistory");
        menuBar.addFileMenuItem("DiagPerformanceMonitor");
        menuBar.addFileMenuItem("DiagProblemsActiveAlarms");
        menuBar.addFileMenuItem("DiagParts");
        menuBar.addCheckableMenuItem("DiagCircuitLoopbacks", true);
        menuBar.addFileMenuItem("DiagSecurity");
        menuBar.addMenuItem("DiagProblemsEventBrowser",
                            "eventBrowserMenuItem");
        menuBar.addCheckableMenuItem("DiagSoftwareReset", true);

        menuBar.buildHelpMenu();

        menuBar.buildDebugMenuIfEnabled();
    }
}
