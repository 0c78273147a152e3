/*
 * Fills a menu bar when its event arrives: first the file and edit menus, then the Inst, Config
 * and Diagnostics menus with their items, then help and, where enabled, debug menus. Each menu is
 * added before the items placed after it, so the order of the calls sets the layout. Which Config
 * items appear is decided at event time from the loaded security settings and the unit-protection
 * flag given to the constructor.
 */
package unnamed;

import wmt.common.app.SecuritySettings;

public final class MenuBuilder implements SignalListener
{
	private final boolean enableUnitProtection;

	/**
	 * The resource state is not kept. Only the unit-protection flag is stored, and it decides at
	 * each event whether that item is added.
	 */
	public MenuBuilder(ResourceState state, boolean enableUnitProtection)
	{
		this.enableUnitProtection = enableUnitProtection;
	}


	@Override public final void onEvent( MenuBarManager  menuBar )
	{
		menuBar.buildFileMenu();

		// Add Edit menu
		menuBar.buildEditMenu();

		// Add Inst menu
		menuBar.addMenu(AttributeKeys.instLicensingLabel.getText(false, new String[0]), 'I');
		menuBar.addFileMenuItem("InstLicensing");
		menuBar.addFileMenuItem("AsBuiltReport");

		// Add Config menu
		menuBar.addMenu(AttributeKeys.cfgEditLabel.getText(false, new String[0]), 'C');
		menuBar.addFileMenuItem("ConfEditInformation");
		menuBar.addFileMenuItem("ConfEditPlugins");
		// Crypto plugin editing is offered only while the loaded settings lack at least one of
		// their base flags.
		if(!SecuritySettings.loadSettings().hasAllBaseFlags())
		{
			menuBar.addFileMenuItem("ConfEditCryptoPlugins");
		}
		if(enableUnitProtection)
		{
			menuBar.addFileMenuItem("ConfEditUnitProtection");
		}
		menuBar.addFileMenuItem("ConfEditCircuits");
		menuBar.addFileMenuItem("ConfEditNetworking");
		// Alarm actions are left out only at security level 2. Each check here loads the settings
		// again.
		if(SecuritySettings.loadSettings().getLevel() != 2)
		{
			menuBar.addFileMenuItem("ConfAlarmActions");
		}
		menuBar.addFileMenuItem("ConfEditTime");
		menuBar.addCheckableMenuItem("ConfSoftwareManagement", true);
		menuBar.addCheckableMenuItem("ConfSecureManagement", true);
		menuBar.addCheckableMenuItem("ConfEditEnableSecurity", true);
		menuBar.addCheckableMenuItem("ConfEditSecurity", true);
		// At level 0, neither user management nor RADIUS management is added.
		if (SecuritySettings.loadSettings().getLevel() != 0) 
		{
			menuBar.addCheckableMenuItem("ConfUserManagement", true);
			menuBar.addFileMenuItem("ConfRadiusManagement");
		}
		// Unlike the menus above, Diagnostics is also given the name diagnosticsMenu.
		menuBar.addNamedMenu(AttributeKeys.diagnosticsLabel.getText(false, new String[0]), 'D', "diagnosticsMenu");
		menuBar.addFileMenuItem("DiagTerminalSummary");
		menuBar.addCheckableMenuItem("DiagSystemControls", true);
		menuBar.addFileMenuItem("DiagHistory");
		menuBar.addFileMenuItem("DiagPerformanceMonitor");
		menuBar.addFileMenuItem("DiagProblemsActiveAlarms");
		menuBar.addFileMenuItem("DiagParts");
		menuBar.addCheckableMenuItem("DiagSecurity", true);
		// The event browser item is added through addMenuItem with its own name,
		// eventBrowserMenuItem, rather than as a plain file item.
		menuBar.addMenuItem("DiagProblemsEventBrowser","eventBrowserMenuItem");
		menuBar.addCheckableMenuItem("DiagSoftwareReset", true);
		menuBar.buildHelpMenu();
		
		// Add Extra Debug Menus if debug is turned on
		menuBar.buildDebugMenuIfEnabled();
	}
}
