package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import wmt.common.app.AppPreferences;

/**
 * Builds the main window's menu bar from the actions of {@link ActionManager}: a
 * {@link SignalListener} adds the menus and items, the bar lists new-window and recent-address
 * entries and unit items with their flags, and shows the status widgets at its right end.
 */
public final class MenuBarManager implements PropertyWriter {

    /** Menu titles; the texts come from the language texts like every other label. */
    private static final LocalizedString FILE_MENU = new LocalizedString("fileMenuTitle");
    private static final LocalizedString EDIT_MENU = new LocalizedString("editMenuTitle");
    private static final LocalizedString HELP_MENU = new LocalizedString("helpMenuTitle");
    private static final LocalizedString DEBUG_MENU = new LocalizedString("debugMenuTitle");
    private static final LocalizedString RECENT_MENU = new LocalizedString("recentMenuTitle");
    private static final LocalizedString DEBUG_SNAPSHOT = new LocalizedString("debugSnapshot");
    private static final LocalizedString DEBUG_CHANGES = new LocalizedString("debugChanges");
    private static final LocalizedString DEBUG_READY = new LocalizedString("debugToggleReady");
    private static final LocalizedString DEBUG_MODE = new LocalizedString("debugToggleMode");
    private static final LocalizedString DEBUG_CLEAR_FAKE = new LocalizedString("debugClearFakeNode");
    private static final LocalizedString DEBUG_SERVICE_START = new LocalizedString("debugServiceStart");
    private static final LocalizedString DEBUG_RELOAD = new LocalizedString("debugReload");
    private static final LocalizedString DEBUG_V_FLAG = new LocalizedString("debugToggleVFlag");
    private static final LocalizedString DEBUG_W_FLAG = new LocalizedString("debugToggleWFlag");
    private static final LocalizedString DEBUG_SESSIONS = new LocalizedString("debugSessionMonitor");
    private static final LocalizedString DEBUG_RESOLUTION = new LocalizedString("debugWindowSize");

    private final JMenuBar bar = new JMenuBar();
    private final Map flagItems = new HashMap();
    private SignalListener listener;
    private JMenu current;
    private JMenu fileMenu;
    private int windowEntries;
    private JMenu recentMenu;
    private JMenu unitMenu;
    private boolean built;

    public MenuBarManager() {
        bar.setName("menuBar");
    }

    /** Sets the listener that adds the menus, when the bar is attached. */
    public final void setListener(final SignalListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a menu; the items added next go into it.
     */
    public final void addMenu(final String title, final char mnemonic) {
        current = new JMenu(title);
        current.setMnemonic(mnemonic);
        bar.add(current);
    }

    /**
     * Adds a menu under a component name, so it can be found later.
     */
    public final void addNamedMenu(final String title, final char mnemonic, final String name) {
        addMenu(title, mnemonic);
        current.setName(name);
    }

    /**
     * Adds the item of the action with the given id to the current menu; ids without an action
     * are left out.
     */
    public final void addFileMenuItem(final String id) {
        addItem(id);
    }

    /**
     * Adds the item of the action with the given id under a component name.
     */
    public final void addMenuItem(final String id, final String name) {
        final JMenuItem item = addItem(id);
        if (item != null) {
            item.setName(name);
        }
    }

    /**
     * Adds the item of the action with the given id; with <code>checked</code> set, only when the
     * current user's rights allow the action.
     */
    public final void addCheckableMenuItem(final String id, final boolean checked) {
        if (!checked || ActionManager.getInstance().isActionAllowed(id)) {
            addItem(id);
        }
    }

    private JMenuItem addItem(final String id) {
        final Action action = ActionManager.getInstance().getAction(id);
        if (action == null || current == null) {
            return null;
        }
        final JMenuItem item = current.add(action);
        item.setName(id);
        // The unit protection items go to the menu that holds the protection screens.
        if (id.startsWith("ConfEdit") && id.endsWith("Protection")) {
            unitMenu = current;
        }
        return item;
    }

    private void addItems(final String[] ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == null) {
                current.addSeparator();
            } else {
                addItem(ids[i]);
            }
        }
    }

    /**
     * Adds the File menu: navigation, refresh and commit, backup and restore, custom settings, the
     * new-window and recent entries (see {@link #logEvent}) and exit.
     */
    public final void buildFileMenu() {
        addMenu(FILE_MENU.text(), 'F');
        fileMenu = current;
        addItems(new String[] { "FileBackPage", "FileForwardPage", "ReloadScreen", null,
                                "FileRefreshAll", "FileCommitAll", null,
                                "FileBackup", "FileRestore", null,
                                "FileExportCustomSettings", "FileImportCustomSettings", null });
        recentMenu = new JMenu(RECENT_MENU.text());
        recentMenu.setMnemonic('R');
        recentMenu.setEnabled(false);
        fileMenu.add(recentMenu);
        windowEntries = fileMenu.getMenuComponentCount() - 1;
        fileMenu.addSeparator();
        addItem("FileExit");
    }

    /** Adds the Edit menu: cut, copy, paste and preferences. */
    public final void buildEditMenu() {
        addMenu(EDIT_MENU.text(), 'E');
        addItems(new String[] { "EditCut", "EditCopy", "EditPaste", null, "EditPreferences" });
    }

    /** Adds the Help menu. */
    public final void buildHelpMenu() {
        addMenu(HELP_MENU.text(), 'H');
        addItems(new String[] { "HelpContents", "HelpContextSensitive", "HelpPortalManual",
                                "HelpEclipseManual", "HelpCustomerSupport", null, "HelpAboutWMT" });
    }

    /**
     * Adds the Debug menu when the client runs in debug mode: switched on by the engineering
     * preference whose warning AppPreferences shows as the debug mode (EngOduIsAlwaysReady).
     */
    public final void buildDebugMenuIfEnabled() {
        if (!AppPreferences.isDebugMode() && !AppPreferences.isAlwaysReady()) {
            return;
        }
        addMenu(DEBUG_MENU.text(), 'G');
        addItem("DebugViewLog");
        addCommand(DEBUG_SNAPSHOT, new StopListener(this));
        addCommand(DEBUG_CHANGES, new StartListener(this));
        addCommand(DEBUG_READY, new ToggleReadyHandler(this));
        addCommand(DEBUG_MODE, new ToggleDebugModeHandler(this));
        addCommand(DEBUG_CLEAR_FAKE, new ClearFakeNodeHandler(this));
        addCommand(DEBUG_SERVICE_START, new DebugStartCallback(this));
        addCommand(DEBUG_RELOAD, new ServiceStopCallback(this));
        addCommand(DEBUG_V_FLAG, new ToggleVFlagHandler(this));
        addCommand(DEBUG_W_FLAG, new ToggleWFlagHandler(this));
        addCommand(DEBUG_SESSIONS, new ValueConsumer() {
            public void accept(final Object value) {
                SessionRegistry.disposeAll();
            }
        });
        addCommand(DEBUG_RESOLUTION, new ValueConsumer() {
            public void accept(final Object value) {
                ResolutionDialog.show(MainFrame.getInstance());
            }
        });
    }

    private void addCommand(final LocalizedString label, final ValueConsumer consumer) {
        current.add(createItem(new JMenuItem(label.text()), consumer, null));
    }

    private static JMenuItem createItem(final JMenuItem item, final ValueConsumer consumer, final Object id) {
        item.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                consumer.accept(id);
            }
        });
        return item;
    }

    /**
     * Puts the status widgets at the right end of the bar.
     *
     * @param status the connection status.
     * @param user the logged-in user's label.
     * @param registry the models of the session.
     */
    public final void setToolbarContents(final DelayedRefreshPanel status, final JLabel user,
                                         final ModelRegistry registry) {
        bar.add(Box.createHorizontalGlue());
        bar.add(user);
        bar.add(Box.createHorizontalStrut(6));
        bar.add(status.getComponent());
    }

    /**
     * Builds the menus, if not done yet, and makes this the window's menu bar.
     */
    public final void attachTo(final MainFrame frame) {
        if (!built && listener != null) {
            built = true;
            listener.onEvent(this);
        }
        frame.setJMenuBar(bar);
        frame.validate();
    }

    /**
     * Adds an entry: NEW and RECENT entries go to the File menu (recent ones to its submenu), IDU
     * entries are check items of the protection menu, whose check mark {@link #setFlag} sets.
     * Choosing the entry hands <code>id</code> to the consumer.
     *
     * @throws IllegalArgumentException for a blank label.
     */
    public final void logEvent(final String label, final LaunchOption option, final ValueConsumer consumer,
                               final Object id) {
        if (label == null || label.trim().length() == 0) {
            throw new IllegalArgumentException("blank entry");
        }
        if (option == LaunchOption.IDU) {
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(label);
            flagItems.put(label, item);
            final JMenu menu = unitMenu != null ? unitMenu : current;
            if (menu != null) {
                menu.add(createItem(item, consumer, id));
            }
        } else if (option == LaunchOption.RECENT) {
            if (recentMenu != null) {
                recentMenu.add(createItem(new JMenuItem(label), consumer, id));
                recentMenu.setEnabled(true);
            }
        } else if (fileMenu != null) {
            fileMenu.insert(createItem(new JMenuItem(label), consumer, id), windowEntries++);
        }
    }

    /** Sets the check mark of the IDU entry with the given label. */
    public final void setFlag(final String name, final boolean flag) {
        final JCheckBoxMenuItem item = (JCheckBoxMenuItem) flagItems.get(name);
        if (item != null) {
            item.setSelected(flag);
        }
    }
}
