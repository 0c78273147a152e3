/*
 * Builds and holds, in one shared instance, the application's menu and toolbar actions keyed by
 * command id, and routes their use. The constructor creates every action with its label, mnemonic,
 * privilege bits, accelerator, icon and starting enabled state, and stores each in the actions
 * map. Later lookups, dispatching and state updates all go through that map. dispatchAction checks
 * an action against the loaded security settings before firing a screen navigation event through
 * the shared dispatcher to listeners added with addListener. onChange reacts to GUI state events
 * by enabling or disabling navigation, commit and stop actions and by switching the commit
 * action's icon, throb colour and short description.
 */
package unnamed;

import static wmt.common.app.SecuritySettings.BITS_CONFIGURATION_ACCESS;
import static wmt.common.app.SecuritySettings.BITS_POLICY_ALL;
import static wmt.common.app.SecuritySettings.BITS_POLICY_BASE;
import static wmt.common.app.SecuritySettings.BITS_PRIVSET_ADMIN;
import static wmt.common.app.SecuritySettings.BITS_PRIVSET_LOCAL;
import static wmt.common.app.SecuritySettings.BITS_PRIVSET_REMOTEOP;
import static wmt.common.app.SecuritySettings.BITS_PRIVSET_TERMINALOP_OR_ADMIN;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import wmt.common.app.AppBranding;
import wmt.common.app.SecuritySettings;
import wmt.common.gui.utilities.ActionIcons;

/**
 * Serves both as the action provider and as a listener for GUI state changes. The constructor is
 * private, so the only instance is the one obtained through getInstance.
 */
public final class ActionManager implements ActionProvider, ValueChangeListener {

   /**
    * Holds the listeners added through addListener. It is handed to every MenuAction and
    * ShowScreenAction built here, and dispatchAction fires its events through it.
    */
   private final ActionListenerDispatcher dispatcher;
   /**
    * The three commit-state icons are loaded once and kept so onChange can swap the commit
    * action's small icon between the inactive, active and refresh looks without reloading them.
    */
   private final Icon inactiveIcon;
   private final Icon activeIcon;
   private final Icon refreshIcon;
   
   /**
    * Creates the manager on the first call and returns that same instance afterwards. Creating it
    * builds and stores every action and reads the security settings once to choose the exit label.
    */
   public static ActionManager getInstance() {
      if( instance==null ) {
         instance = new ActionManager();
      }
      return instance;
   }
   
   /**
    * Order matters only where a later step looks an action up. getMenuAction must follow the
    * addCommand or registerAction that stored the key; otherwise it returns null and the setter
    * that follows throws NullPointerException.
    */
   private ActionManager() {
      actions = new HashMap();
   
      //dispatcher
      dispatcher = new ActionListenerDispatcher();
      
      // Only these three icons are kept in fields, because onChange reuses them; every other icon
      // is loaded inline for a single action.
      inactiveIcon = ActionIcons.inactiveIconLoader.loadIcon(this, false);
      activeIcon = ActionIcons.activeIconLoader.loadIcon(this, false);
      refreshIcon = ActionIcons.refreshIcon16.loadIcon(this, false);

      //register all actions
      
      MenuAction action;
      
      // FILE MENU
      
      // global "Refresh All" Action
      action = new MenuAction(dispatcher,
                              "FileRefreshAll",
                              AttributeKeys.REFRESH_ALL.getText(false),
                              AttributeKeys.REFRESH_ALL.getText(false),
                              AttributeKeys.REFRESH_ALL_DESCRIPTION.getText(false),
                              KeyEvent.VK_R,
                              BITS_POLICY_ALL);
      
      // Starts disabled; onChange enables it when a REFRESH_ALL event reports active. A modifier
      // of 0 makes F5 alone the accelerator.
      action.setEnabled(false);
      action.setAccelerator(KeyEvent.VK_F5, 0);
      action.setSmallIcon(ActionIcons.refreshAllIcon.loadIcon(this, false));
      registerAction(action);
      
      //  global "Commit All" Action
      action = new MenuAction(dispatcher,
                              "FileCommitAll",
                              AttributeKeys.COMMIT_ALL.getText(false),
                              AttributeKeys.COMMIT_ALL.getText(false),
                              AttributeKeys.COMMIT_ALL_DESCRIPTION.getText(false),
                              KeyEvent.VK_S,
                              BITS_POLICY_BASE);
      // Disabled until a COMMIT_ALL event, which also toggles FileRestore. Its starting look is
      // the inactive icon.
      action.setEnabled(false);
      action.setAccelerator(KeyEvent.VK_F7, 0);
      action.setSmallIcon(inactiveIcon);
      // Starts without throbbing; COMMIT_STATE events in onChange later turn throbbing on in
      // either the normal or the alternate colour.
      action.setThrob(false, ThrobbingButton.THROB_COLOR);
      registerAction(action);
      
      // 'FileBackPage' Action
      action = new MenuAction(dispatcher,
                              "FileBackPage",
                              AttributeKeys.BACK_PAGE.getText(false),
                              AttributeKeys.BACK_PAGE_SHORT.getText(false),
                              null,
                              KeyEvent.VK_B,
                              BITS_POLICY_ALL);
      // Back and forward both begin disabled and follow BACK_PAGE and FORWARD_PAGE events. Their
      // accelerators are Alt plus the left or right arrow key.
      action.setEnabled(false);
      action.setAccelerator(KeyEvent.VK_LEFT, InputEvent.ALT_MASK);
      action.setSmallIcon(ActionIcons.backIcon16.loadIcon(this, false));
      registerAction(action);
      
      // 'FileForwardPage' Action
      action = new MenuAction(dispatcher,
                              "FileForwardPage",
                              AttributeKeys.FORWARD_PAGE.getText(false),
                              AttributeKeys.FORWARD_PAGE_SHORT.getText(false),
                              null,
                              KeyEvent.VK_F,
                              BITS_POLICY_ALL);
      action.setEnabled(false);
      action.setAccelerator(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK);
      action.setSmallIcon(ActionIcons.forwardIcon16.loadIcon(this, false));
      registerAction(action);
      
      // 'FileBackup' Action
      action = new ShowScreenAction(dispatcher,
                                    new ScreenIdentifier("FileBackup"),
                                    AttributeKeys.BACKUP.getText(false),
                                    AttributeKeys.BACKUP.getText(false),
                                    null,
                                    KeyEvent.VK_C,
                                    BITS_PRIVSET_LOCAL);
      // Alt+Shift+C. There is no setEnabled call here, so this action keeps whatever enabled state
      // its constructor gives it.
      action.setAccelerator(KeyEvent.VK_C, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK);
      // putAction stores it under the literal id, the same string given to its ScreenIdentifier,
      // so getAction("FileBackup") finds it.
      putAction("FileBackup", action);
      
      // 'FileRestore' Action
      action = new ShowScreenAction(dispatcher,
                                    new ScreenIdentifier("FileRestore"),
                                    AttributeKeys.RESTORE.getText(false),
                                    AttributeKeys.RESTORE.getText(false),
                                    null,
                                    KeyEvent.VK_T,
                                    BITS_PRIVSET_LOCAL);
      // Restore starts disabled and is enabled together with FileCommitAll whenever a COMMIT_ALL
      // event reports active.
      action.setEnabled(false);
      action.setAccelerator(KeyEvent.VK_T, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK);
      putAction("FileRestore", action);
      
      // 'FileExportCustomSettings' Action
      action = new MenuAction(dispatcher,
                              "FileExportCustomSettings",
                              AttributeKeys.EXPORT_CUSTOM_SETTINGS.getText(false),
                              AttributeKeys.EXPORT_CUSTOM_SETTINGS.getText(false),
                              null,
                              KeyEvent.VK_E,
                              BITS_POLICY_ALL);
      // Export and import are explicitly enabled, and no branch in onChange ever changes them.
      action.setEnabled(true);
      putAction("FileExportCustomSettings", action);
      
      // 'FileImportCustomSettings' Action
      action = new MenuAction(dispatcher,
                              "FileImportCustomSettings",
                              AttributeKeys.IMPORT_CUSTOM_SETTINGS.getText(false),
                              AttributeKeys.IMPORT_CUSTOM_SETTINGS.getText(false),
                              null,
                              KeyEvent.VK_I,
                              BITS_POLICY_ALL);
      action.setEnabled(true);
      putAction("FileImportCustomSettings", action);
      
      // 'FileExit' Action
      if( SecuritySettings.loadSettings().hasUserName() ) { 
         // The exit label is chosen once, at construction, from whether the loaded settings hold a
         // user name, and nothing in this class relabels it afterwards. Both branches use the same
         // command id and mnemonic, so the map holds a single exit action either way.
         action = new MenuAction(dispatcher,
                                 "FileExit",
                                 AttributeKeys.EXIT_LOGGED_IN.getText(false),
                                 "",
                                 null,
                                 KeyEvent.VK_X,
                                 BITS_POLICY_ALL);
      } else {
         action = new MenuAction(dispatcher,
                                 "FileExit",
                                 AttributeKeys.EXIT.getText(false),
                                 "",
                                 null,
                                 KeyEvent.VK_X,
                                 BITS_POLICY_ALL);
      }
      registerAction(action);
      
      //EDIT MENU commands
      configureAction(new DefaultEditorKit.CutAction(),
                      "EditCut",
                      AttributeKeys.CUT.getText(false),
                      "",
                      null,
                      KeyEvent.VK_T,
                      ActionIcons.cutIcon16.loadIcon(this, false),
                      KeyEvent.VK_X,
                      InputEvent.CTRL_MASK);
      // Cut, copy and paste are the standard Swing text actions, which act on the focused text
      // component. They are not MenuActions, so getMenuAction on their ids would throw
      // ClassCastException, and isPermitted always allows them because they are not
      // IndexedActions.
      configureAction(new DefaultEditorKit.CopyAction(),
                      "EditCopy",
                      AttributeKeys.COPY.getText(false),
                      "",
                      null,
                      KeyEvent.VK_C,
                      ActionIcons.copyIcon16.loadIcon(this, false),
                      KeyEvent.VK_C,
                      InputEvent.CTRL_MASK);
      configureAction(new DefaultEditorKit.PasteAction(),
                      "EditPaste",
                      AttributeKeys.PASTE.getText(false),
                      "",
                      null,
                      KeyEvent.VK_P,
                      ActionIcons.pasteIcon16.loadIcon(this, false),
                      KeyEvent.VK_V,
                      InputEvent.CTRL_MASK);
      
      // 'EditPreferences' Action 
      addCommand("EditPreferences",
                 AttributeKeys.PREFERENCES.getText(false),
                 "",
                 null,
                 KeyEvent.VK_F,
                 BITS_POLICY_ALL);
      // addCommand does not return the action it builds, so the action is fetched back by id to
      // set its icon. The cast in getMenuAction works because ShowScreenAction is a MenuAction.
      action = getMenuAction("EditPreferences");
      action.setSmallIcon(ActionIcons.preferencesIcon16.loadIcon(this, false));
      
      //CONFIGURATION MENU
      
      // 'InstLicensing' Action
      addCommand("InstLicensing",
                 AttributeKeys.LICENSING.getText(false),
                 "",
                 null,
                 KeyEvent.VK_L,
                 BITS_POLICY_ALL);
      
      // Commands added through addCommand open the screen identified by their own id. The third
      // argument is the short name, which most of them leave empty.
      addCommand("AsBuiltReport", AttributeKeys.AS_BUILT_REPORT.getText(false), "", null, KeyEvent.VK_R, BITS_POLICY_ALL);
      // Ctrl+Alt+R. Like most configuration entries below, the accelerator pairs Ctrl+Alt with the
      // same letter used as the mnemonic.
      getMenuAction("AsBuiltReport").setAccelerator(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      // 'ConfEditInformation' Action
      addCommand("ConfEditInformation",
                 AttributeKeys.EDIT_INFORMATION.getText(false),
                 "",
                 null,
                 KeyEvent.VK_I,
                 BITS_PRIVSET_REMOTEOP);
      // The configuration editing commands from here on require the remote-operator privilege set.
      getMenuAction("ConfEditInformation").setAccelerator(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //'ConfEditPlugins' Action
      addCommand("ConfEditPlugins",
                 AttributeKeys.EDIT_PLUGINS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_U,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfEditPlugins").setAccelerator(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      // Uses the same label and key as ConfEditPlugins but requires configuration access instead
      // of the remote-operator privilege set.
      addCommand("ConfEditCryptoPlugins",
                 AttributeKeys.EDIT_PLUGINS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_U,
                 BITS_CONFIGURATION_ACCESS);
      getMenuAction("ConfEditCryptoPlugins").setAccelerator(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //'ConfEditCircuits' Action
      addCommand("ConfEditCircuits",
                 AttributeKeys.EDIT_CIRCUITS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_C,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfEditCircuits").setAccelerator(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //'ConfEditNetworking' Action
      addCommand("ConfEditNetworking",
                 AttributeKeys.EDIT_NETWORKING.getText(false),
                 "",
                 null,
                 KeyEvent.VK_N,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfEditNetworking").setAccelerator(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

      //'ConfEditProtection' Action
      addCommand("ConfEditProtection",
                 AttributeKeys.EDIT_PROTECTION.getText(false),
                 "",
                 null,
                 KeyEvent.VK_P,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfEditProtection").setAccelerator(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

      //'ConfEditUnitProtection' Action
      addCommand("ConfEditUnitProtection",
                 AttributeKeys.EDIT_PROTECTION.getText(false),
                 "",
                 null,
                 KeyEvent.VK_P,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfEditUnitProtection").setAccelerator(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //'ConfEditTime' Action
      addCommand("ConfEditTime",
                 AttributeKeys.EDIT_TIME.getText(false),
                 "",
                 null,
                 KeyEvent.VK_T,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfEditTime").setAccelerator(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

      //'ConfAlarmActions' Action
      addCommand("ConfAlarmActions",
                 AttributeKeys.ALARM_ACTIONS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_A,
                 BITS_PRIVSET_REMOTEOP);
      getMenuAction("ConfAlarmActions").setAccelerator(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

      // 'ConfEditEvents' Action
      addCommand("ConfEditEvents",
                 AttributeKeys.EDIT_EVENTS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_V,
                 BITS_POLICY_ALL);
      getMenuAction("ConfEditEvents").setAccelerator(KeyEvent.VK_V, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      // Disabled at construction. onChange has no branch for this id, so it stays disabled unless
      // another caller enables it through getAction.
      getMenuAction("ConfEditEvents").setEnabled(false);
      
      //'ConfEditEnableSecurity'
      addCommand("ConfEditEnableSecurity",
                 AttributeKeys.ENABLE_SECURITY.getText(false),
                 "",
                 null,
                 KeyEvent.VK_Y,
                 BITS_CONFIGURATION_ACCESS);
      // Enabling security is gated by configuration access rather than by the remote-operator set
      // used by the editing commands above.
      getMenuAction("ConfEditEnableSecurity").setAccelerator(KeyEvent.VK_Y, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

      //'ConfEditSecurity' Action
      addCommand("ConfEditSecurity",
                 AttributeKeys.EDIT_SECURITY.getText(false),
                 "",
                 null,
                 KeyEvent.VK_U,
                 BITS_PRIVSET_TERMINALOP_OR_ADMIN);
      // Security editing takes the terminal-operator-or-admin set, the same set used by RADIUS
      // management below.
      getMenuAction("ConfEditSecurity").setAccelerator(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      // 'ConfStop' Action
      action = new MenuAction(dispatcher,
                              "ConfStop",
                              AttributeKeys.STOP.getText(false),
                              null,
                              null,
                              KeyEvent.VK_T,
                              BITS_POLICY_ALL);
      // The icon and accelerator are set after registration. This works because the map holds this
      // same object, so later setters change the stored action.
      registerAction(action);
      
      // 'ConfStop'
      action = getMenuAction("ConfStop");
      action.setEnabled(false);
      action.setSmallIcon(ActionIcons.stopIcon16.loadIcon(this, false));
      action.setEnabled(false);
      // F9 alone stops. The action is enabled only by STOP events in onChange.
      action.setAccelerator(KeyEvent.VK_F9, 0);
      
      // 'ConfOpenScript' Action
      action = new MenuAction(dispatcher,
                              "ConfOpenScript",
                              AttributeKeys.OPEN_SCRIPT.getText(false),
                              "",
                              null,
                              KeyEvent.VK_L,
                              BITS_POLICY_ALL);
      // Script open and save both start disabled, and onChange has no case for either of them.
      registerAction(action);
      // Fetching the action back returns the object just registered, so this is the same action
      // variable under its stored key.
      action = getMenuAction("ConfOpenScript");
      action.setEnabled(false);
      
      // 'ConfSaveScript' Action
      action = new MenuAction(dispatcher,
                              "ConfSaveScript",
                              AttributeKeys.SAVE_SCRIPT.getText(false),
                              "",
                              null,
                              KeyEvent.VK_S,
                              BITS_POLICY_ALL);
      registerAction(action);
      action = getMenuAction("ConfSaveScript");
      action.setEnabled(false);
      
      //'ConfSecureManagement' Action
      addCommand("ConfSecureManagement",
                 AttributeKeys.SECURE_MANAGEMENT.getText(false),
                 "",
                 null,
                 KeyEvent.VK_S,
                 BITS_CONFIGURATION_ACCESS);
      getMenuAction("ConfSecureManagement").setAccelerator(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //'DiagSecurity' Action
      addCommand("DiagSecurity",
                 AttributeKeys.DIAG_SECURITY.getText(false),
                 "",
                 null,
                 KeyEvent.VK_S,
                 BITS_CONFIGURATION_ACCESS);
      // Diagnostics entries use Ctrl+Shift with their mnemonic letter.
      getMenuAction("DiagSecurity").setAccelerator(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

      //'ConfUserManagement'
      addCommand("ConfUserManagement",
                 AttributeKeys.USER_MANAGEMENT.getText(false),
                 "",
                 null,
                 KeyEvent.VK_G,
                 BITS_POLICY_ALL);
      getMenuAction("ConfUserManagement").setAccelerator(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //'ConfRadiusManagement'
      addCommand("ConfRadiusManagement",
                 AttributeKeys.RADIUS_MANAGEMENT.getText(false),
                 "",
                 null,
                 KeyEvent.VK_W,
                 BITS_PRIVSET_TERMINALOP_OR_ADMIN);
      // RADIUS management needs the terminal-operator-or-admin privilege set.
      getMenuAction("ConfRadiusManagement").setAccelerator(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      // 'ConfSoftwareManagement' Action
      addCommand("ConfSoftwareManagement",
                 AttributeKeys.SOFTWARE_MANAGEMENT.getText(false),
                 "",
                 null,
                 KeyEvent.VK_O,
                 BITS_POLICY_ALL);
      getMenuAction("ConfSoftwareManagement").setAccelerator(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
      
      //DIAGNOSTICS MENU
      
      //'DiagTerminalSummary' Action
      addCommand("DiagTerminalSummary",
                 AttributeKeys.TERMINAL_SUMMARY.getText(false),
                 AttributeKeys.TERMINAL_SUMMARY.getText(false),
                 null,
                 KeyEvent.VK_S,
                 BITS_PRIVSET_ADMIN);
      // The summary action is fetched twice; both lookups return the same stored object.
      getMenuAction("DiagTerminalSummary").setAccelerator(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      action = getMenuAction("DiagTerminalSummary");
      action.setSmallIcon(ActionIcons.summaryIcon16.loadIcon(this, false));
      
      //'DiagSystemControls' Action
      addCommand("DiagSystemControls",
                 AttributeKeys.SYSTEM_CONTROLS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_C,
                 BITS_PRIVSET_ADMIN);
      getMenuAction("DiagSystemControls").setAccelerator(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      //  'DiagHistory' Action
      addCommand("DiagHistory",
                 AttributeKeys.HISTORY.getText(false),
                 "",
                 null,
                 KeyEvent.VK_H,
                 BITS_PRIVSET_ADMIN);
      getMenuAction("DiagHistory").setAccelerator(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      //  'DiagPerformanceMonitor' Action
      addCommand("DiagPerformanceMonitor",
                 AttributeKeys.PERFORMANCE_MONITOR.getText(false),
                 "",
                 null,
                 KeyEvent.VK_P,
                 BITS_PRIVSET_ADMIN);
      getMenuAction("DiagPerformanceMonitor").setAccelerator(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      // 'DiagProblemsActiveAlarms' Action
      addCommand("DiagProblemsActiveAlarms",
                 AttributeKeys.ACTIVE_ALARMS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_A,
                 BITS_POLICY_ALL);
      // Explicitly enabled, and it carries BITS_POLICY_ALL, unlike most other diagnostics entries,
      // which require the admin set.
      getMenuAction("DiagProblemsActiveAlarms").setEnabled(true);
      getMenuAction("DiagProblemsActiveAlarms").setAccelerator(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      //  'DiagProblemsEventBrowser' Action
      addCommand("DiagProblemsEventBrowser",
                 AttributeKeys.EVENT_BROWSER.getText(false),
                 "",
                 null,
                 KeyEvent.VK_E,
                 BITS_PRIVSET_TERMINALOP_OR_ADMIN | BITS_CONFIGURATION_ACCESS | BITS_PRIVSET_ADMIN);
      // Its privilege value is the bitwise OR of three sets, so the one integer carries the bits
      // of all three.
      getMenuAction("DiagProblemsEventBrowser").setAccelerator(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      //  'DiagParts' Action
      addCommand("DiagParts",
                 AttributeKeys.PARTS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_R,
                 BITS_PRIVSET_ADMIN);
      getMenuAction("DiagParts").setAccelerator(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      // 'DiagCircuitLoopbacks' Action
      addCommand("DiagCircuitLoopbacks",
                 AttributeKeys.CIRCUIT_LOOPBACKS.getText(false),
                 "",
                 null,
                 KeyEvent.VK_I,
                 BITS_PRIVSET_ADMIN);
      getMenuAction("DiagCircuitLoopbacks").setAccelerator(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      //  'DiagSoftwareReset' Action
      addCommand("DiagSoftwareReset", AttributeKeys.SOFTWARE_RESET.getText(false), "", null, KeyEvent.VK_M, BITS_PRIVSET_ADMIN);
      // Ctrl+Shift+M. The history reset command that follows gets no accelerator.
      getMenuAction("DiagSoftwareReset").setAccelerator(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
      
      //'DiagHistoryReset' Action
      addCommand("DiagHistoryReset", AttributeKeys.HISTORY_RESET.getText(false), "", null, KeyEvent.VK_H, BITS_PRIVSET_ADMIN);
      
      //HELP MENU
      
      action = new MenuAction(dispatcher,
                              "HelpContents",
                              AttributeKeys.HELP_CONTENTS.getText(false),
                              AttributeKeys.HELP_SHORT.getText(false),
                              null,
                              KeyEvent.VK_C,
                              BITS_POLICY_ALL);
      // Help contents shares its short label with context help. The icon is set after
      // registration, which still reaches the stored object.
      registerAction(action);
      action.setSmallIcon(ActionIcons.helpIcon16.loadIcon(this, false));
      
      addCommand("HelpCustomerSupport", AttributeKeys.CUSTOMER_SUPPORT.getText(false), "", null, KeyEvent.VK_P, BITS_POLICY_ALL);
      
      // The label is built at construction by joining the about text, a space and the application
      // name from AppBranding.
      addCommand("HelpAboutWMT",
                 new StringBuffer().append(AttributeKeys.ABOUT.getText(false)).append(" ").append(AppBranding
                       .getApplicationName()).toString(),
                 "",
                 null,
                 KeyEvent.VK_A,
                 BITS_POLICY_ALL);
      action = getMenuAction("HelpAboutWMT");
      action.setSmallIcon(ActionIcons.aboutIcon16.loadIcon(this, false));
      
      // 'HelpEclipseManual'
      action = new MenuAction(dispatcher,
                              "HelpEclipseManual",
                              new StringBuffer().append(AppBranding.getProduct()).append(" ").append(AttributeKeys.MANUAL
                                    .getText(false)).toString(),
                              "",
                              null,
                              KeyEvent.VK_E,
                              BITS_POLICY_ALL);
      // Manual labels put the product name, or the short application name, in front of the
      // localized manual text.
      registerAction(action);
      
      // 'HelpPortalManual'
      action = new MenuAction(dispatcher,
                              "HelpPortalManual",
                              new StringBuffer().append(AppBranding.getApplicationShortName()).append(" ").append(AttributeKeys.MANUAL
                                    .getText(false)).toString(),
                              "",
                              null,
                              KeyEvent.VK_M,
                              BITS_POLICY_ALL);
      registerAction(action);
      // Shift+F1 opens this manual, while plain F1 is assigned to context help below.
      action.setAccelerator(KeyEvent.VK_F1, InputEvent.SHIFT_MASK);
      
      // 'HelpContextSensitive'
      action = new MenuAction(dispatcher,
                              "HelpContextSensitive",
                              AttributeKeys.CONTEXT_HELP.getText(false),
                              AttributeKeys.HELP_SHORT.getText(false),
                              null,
                              KeyEvent.VK_X,
                              BITS_POLICY_ALL);
      registerAction(action);
      // F1 with no modifier.
      action.setAccelerator(KeyEvent.VK_F1, 0);
      action = getMenuAction("HelpContextSensitive");
      action.setSmallIcon(ActionIcons.helpIcon16.loadIcon(this, false));
      
      // 'DebugViewLog' Action
      action = new MenuAction(dispatcher,
                              "DebugViewLog",
                              AttributeKeys.VIEW_LOG.getText(false),
                              "",
                              null,
                              KeyEvent.VK_S,
                              BITS_POLICY_ALL);
      registerAction(action);
      
      //'ReloadScreen'
      action = new MenuAction(dispatcher,
                              "ReloadScreen",
                              AttributeKeys.RELOAD_SCREEN.getText(false),
                              null,
                              null,
                              0,
                              BITS_POLICY_ALL);
      // Passes 0, the value of KeyEvent.VK_UNDEFINED, in place of a mnemonic letter, and uses null
      // rather than an empty string for the short name.
      registerAction(action);
   }
   
   /**
    * Looks the id up in the actions map. An unknown id returns null rather than throwing. A null
    * key fails the assertion only when assertions are enabled.
    */
   public final Action getAction(final String key) {
      assert (key != null);
      return (Action)actions.get(key);
   }
   
   /**
    * Casts the stored action, so it suits only ids stored as MenuAction or ShowScreenAction;
    * EditCut, EditCopy and EditPaste would throw ClassCastException. An unknown id returns null,
    * since casting null succeeds.
    */
   public final MenuAction getMenuAction(final String key) {
      return (MenuAction)getAction(key);
   }
   
   /**
    * Fires a navigation event only if the id names a stored action and that action passes
    * isPermitted. Example: dispatchAction("DiagHistory", src, c) when isPermitted is false returns
    * silently with no event, while dispatchAction("NoSuchId", src, c) throws
    * IllegalArgumentException.
    */
   public final void dispatchAction(String id, Object source, Object client) {
      Preconditions.requireNonNull(id, client);
      
      final Action action;
      
      if( (action = getAction(id)) != null ) {
         if( isPermitted(action) ) {
            // The event's source is the client. Its ScreenIdentifier pairs the id with the
            // caller's source object, so listeners receive both the target screen and what asked
            // for it.
            dispatcher.fire(new ScreenNavigationEvent(client,
                                                 ActionEvent.ACTION_PERFORMED,
                                                 new ScreenIdentifier(id, source)));
         }
      } else {
         throw new IllegalArgumentException("Action ID not known");
      }
   }
   
   /**
    * Added listeners receive every event this dispatcher fires, including those from
    * dispatchAction.
    */
   public final void addListener(ActionListener l) {
      dispatcher.addListener(l);
   }
   
   /**
    * Maps each GUI state item to the actions it drives, and items with no branch are ignored. For
    * back, forward, refresh, commit and stop, evt.isActive() becomes the enabled flag directly.
    */
   public final void onChange(GuiStateEvent evt) {
      if( evt.getItem() == PolicyKind.BACK_PAGE ) {
         getAction("FileBackPage").setEnabled(evt.isActive());
      } else if( evt.getItem() == PolicyKind.FORWARD_PAGE ) {
         getAction("FileForwardPage").setEnabled(evt.isActive());
      } else if( evt.getItem() == PolicyKind.REFRESH_ALL ) {
         getAction("FileRefreshAll").setEnabled(evt.isActive());
      } else if( evt.getItem() == PolicyKind.COMMIT_ALL ) {
         getAction("FileCommitAll").setEnabled(evt.isActive());
         // Restore follows the commit state, so it is offered exactly when FileCommitAll is
         // enabled.
         getAction("FileRestore").setEnabled(evt.isActive());
      } else if( evt.getItem() == PolicyKind.STOP ) {
         getAction("ConfStop").setEnabled(evt.isActive());
      } else if( evt.getItem() == PolicyKind.OPERATE_ON_REMOTE ) {
         // The lookup can return null, so the result is checked and the event ignored instead of
         // throwing.
         final MenuAction remoteAction = getMenuAction("ConfOperateOnRemote");
         if( remoteAction != null ) {
            remoteAction.setThrobbing(evt.isActive());
         }
      } else if( evt.getItem() == PolicyKind.COMMIT_STATE ) {
         // isEnabled chooses between the normal and the disabled look, and isActive then picks the
         // details. Example: enabled and active gives throbbing in THROB_COLOR, activeIcon and the
         // active description; enabled and inactive gives no throb, inactiveIcon and the inactive
         // description.
         if(evt.isEnabled()){
            getMenuAction("FileCommitAll").setThrob(evt.isActive(), ThrobbingButton.THROB_COLOR);
            getMenuAction("FileCommitAll").setSmallIcon(evt.isActive()?activeIcon:inactiveIcon);
            getMenuAction("FileCommitAll").setShortDescription(evt.isActive()?AttributeKeys.COMMIT_ALL_ACTIVE.getText(false):AttributeKeys.COMMIT_ALL_INACTIVE.getText(false));
         }
         else{
            // When not enabled, the icon and description are fixed to the refresh icon and the
            // disabled text whatever isActive says. isActive still decides whether it throbs, in
            // ALT_COLOR.
            getMenuAction("FileCommitAll").setThrob(evt.isActive(), ThrobbingButton.ALT_COLOR);
            getMenuAction("FileCommitAll").setSmallIcon(refreshIcon);
            getMenuAction("FileCommitAll").setShortDescription(AttributeKeys.COMMIT_ALL_DISABLED.getText(false));
         }
      }
   }
   
   /**
    * Stores the action under its own command key, so callers need not repeat the id.
    */
   private void registerAction(final MenuAction action) {
      putAction(action.getCommandKey(), action);
   }
   
   /**
    * A later put with the same id replaces the earlier action in the map.
    */
   private void putAction(String id, Action action) {
      actions.put(id, action);
   }
   
   /**
    * Builds a ShowScreenAction whose ScreenIdentifier is the command id and stores it under that
    * same id, passing null as its description.
    */
   private void addCommand(String id,
                           String name,
                           String shortName,
                           String longName,
                           int mnemonic,
                           int bitflags) {
      putAction(id,
                new ShowScreenAction(dispatcher,
                                     new ScreenIdentifier(id),
                                     name,
                                     shortName,
                                     null,
                                     mnemonic,
                                     bitflags));
   }
   
   /**
    * Sets the standard Swing Action keys on an existing action and stores it under commandKey. The
    * short name goes under a plain "ShortName" key. The false argument to getKeyStroke makes the
    * accelerator fire on key press rather than release.
    */
   private void configureAction(Action action,
                                String commandKey,
                                String name,
                                String shortName,
                                String description,
                                int mnemonic,
                                Icon icon,
                                int keyCode,
                                int modifiers) {
      action.putValue(Action.NAME, name);
      action.putValue("ShortName", shortName);
      action.putValue(Action.MNEMONIC_KEY, new Integer(mnemonic));
      action.putValue(Action.SMALL_ICON, icon);
      // the accelerator always uses the Ctrl modifier
      action.putValue(Action.ACCELERATOR_KEY,
                      KeyStroke.getKeyStroke(keyCode, InputEvent.CTRL_MASK, false));
      action.putValue(Action.SHORT_DESCRIPTION, null);

      putAction(commandKey, action);
   }
   
   /**
    * Unknown ids return true. The map yields null, which is not an IndexedAction, so isPermitted
    * falls through to its default.
    */
   public final boolean isActionAllowed(final String commandKey) {
      return isPermitted(actions.get(commandKey));
   }
   
   /**
    * Only IndexedAction instances are checked. The settings are loaded, their level info is passed
    * to the action's getMnemonic, and matchesAnyFlag tests that result against the settings.
    * Everything else, including null and the Swing editor actions, is allowed.
    */
   private static boolean isPermitted(final Object object) {
      if( object instanceof IndexedAction ) {
         return SecuritySettings
               .loadSettings()
               .matchesAnyFlag(((IndexedAction)object).getMnemonic(SecuritySettings.loadSettings()
                                                                                        .getLevelInfo()));
      } else {
         return true;
      }
   }
   
   /**
    * Maps command ids to actions. Only putAction writes to it, and in this class that happens only
    * during construction; getAction and isActionAllowed read it.
    */
   private final HashMap actions;
   /**
    * Set on the first call to getInstance.
    */
   private static ActionManager instance = null;
}
