package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.StatusListener;
import wmt.common.framework.ValueChangeEvent;

/**
 * The session's screen manager: shows the screens asked for by show-screen events in the main
 * frame, keeps the back and forward history, and closes the session when the frame closes. It tells
 * the action manager which of its states (back, forward, refresh all, commit all) can be used, from
 * the history and the session's pending edits; it runs Commit All through the session, shows its
 * progress dialog and takes no input while the commit runs.
 */
public final class GuiManager implements ActionListener, StatusListener, ProgressIndicator {
    /** Whether the GUI accepts input; published for the widgets that depend on it. */
    private static final FlagPublisher ENABLED = new FlagPublisher(Boolean.FALSE);
    private static GuiManager instance;

    /** The frame the screens are shown in. */
    final MainFrame frame;
    private ScreenRegistry screens;
    private ServiceController session;
    private ViewHandle current;
    private final LinkedList back = new LinkedList();
    private final LinkedList forward = new LinkedList();
    /** The identifier each screen was last shown with, given to it again as Back or Forward returns to it. */
    private final java.util.Map shownWith = new java.util.HashMap();
    private final GuiStateMulticaster states = new GuiStateMulticaster();

    public GuiManager(MainFrame frame) {
        this.frame = frame;
        instance = this;
        states.addListener(ActionManager.getInstance());
        frame.addWindowListener(new ClosingAdapter(this));
        ENABLED.addListener(new RefreshForwarder(this));
    }

    /** The publisher of whether the GUI accepts input. */
    public static Publisher getPublisherSource() {
        return ENABLED;
    }

    /** Sets whether the GUI accepts input. */
    public void setEnabled3(boolean enabled) {
        ENABLED.setValue(Boolean.valueOf(enabled));
    }

    /** The session whose screens are shown. */
    public void setSession(ServiceController session) {
        this.session = session;
        session.addListener((StatusListener) this);
    }

    /** The session's models or pending edits changed: Commit All follows. */
    public void onStatusChanged(ValueChangeEvent event) {
        updateButtons();
    }

    /** Where the screens come from. */
    public void setScreenRegistry(ScreenRegistry screens) {
        this.screens = screens;
    }

    /** Refreshes every screen and the navigation buttons. */
    public void refresh() {
        if (screens != null) {
            screens.refreshAll();
        }
        updateButtons();
    }

    /** Shows the screen of each show-screen event, and moves back or forward or refreshes on those actions. */
    public void actionPerformed(ActionEvent event) {
        if (event instanceof ScreenNavigationEvent) {
            navigateTo(((ScreenNavigationEvent) event).getScreen());
        } else if (event.getActionCommand() != null) {
            // The plain menu actions (back, forward, refresh all) carry their id as the command.
            navigateTo(new ScreenIdentifier(event.getActionCommand()));
        }
    }

    /**
     * Shows the screen: "FileBackPage" and "FileForwardPage" move through the history,
     * "FileRefreshAll" refreshes, any other id is looked up in the screen registry.
     */
    public void navigateTo(ScreenIdentifier screen) {
        String id = screen.getName();
        if ("FileBackPage".equals(id)) {
            move(back, forward);
        } else if ("FileForwardPage".equals(id)) {
            move(forward, back);
        } else if ("FileRefreshAll".equals(id)) {
            reloadScreen();
            refresh();
        } else if ("FileExportCustomSettings".equals(id) || "FileImportCustomSettings".equals(id)) {
            PreferenceStore.transferSettings(frame, "FileImportCustomSettings".equals(id));
        } else if ("EditPreferences".equals(id)) {
            wmt.common.app.PreferencesDialog.show(frame);
        } else if (id.startsWith("Help") || id.startsWith("Debug")) {
            wmt.common.app.MenuCommands.run(id, frame, current, new Scope(session.getProtocolFactory()));
        } else if ("FileCommitAll".equals(id)) {
            commitAll();
        } else if ("ReloadScreen".equals(id)) {
            reloadScreen();
        } else if ("FileExit".equals(id)) {
            exit();
        } else if (screens != null && screens.contains(id)) {
            ViewHandle view = screens.getScreen(id);
            if (view instanceof WindowHelpHandler) {
                // A dialog shows over the current screen, which stays; once hidden it is cleared.
                // Shown at once: its panel's start may already have queued its file chooser.
                ((WindowHelpHandler) view).addListener(new GuiManagerNode(this));
                new ApplyTask(this, view, screen).run();
            } else if (view != null && view != current) {
                if (current != null) {
                    back.addFirst(current);
                }
                forward.clear();
                show(view, screen);
            }
        }
    }

    private void move(LinkedList from, LinkedList to) {
        if (from.isEmpty()) {
            return;
        }
        ViewHandle view = (ViewHandle) from.removeFirst();
        if (current != null) {
            to.addFirst(current);
        }
        current = view;
        view.setSourceAndType(frame, (ScreenIdentifier) shownWith.get(view));
        view.setVisible(true);
        frame.handleEvent(view);
        updateButtons();
    }

    private void show(ViewHandle view, ScreenIdentifier screen) {
        current = view;
        shownWith.put(view, screen);
        EventQueue.invokeLater(new ApplyTask(this, view, screen));
        frame.handleEvent(view);
        updateButtons();
    }

    /**
     * Commits the session's pending edits: the session's commit sequence writes them to the
     * terminal (with none, it ends writing nothing), its progress goes to a dialog whose Stop
     * button stops the commit.
     */
    private void commitAll() {
        if (session != null) {
            final TrackerProgressListener progress = new TrackerProgressListener(this, new ClosableFrame(this, frame));
            // After the dialog's show, which the listener queued: the commit runs in the dialog's
            // modal loop, so one with nothing to write, ended at once, hides a shown dialog.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    session.addListener(progress);
                }
            });
        }
    }

    /** Shows the current screen again with the values read from the terminal. */
    private void reloadScreen() {
        reread();
        if (current != null) {
            // Given its identifier again, as a show gives it, but not shown again (its option hints
            // built anew would take the focus): the plug-ins screen tells its module's component
            // once the pairings are read again.
            if (current instanceof ViewController) {
                ((ViewController) current).host.applySelection((ScreenIdentifier) shownWith.get(current));
            }
            current.refresh();
        }
    }

    /**
     * Reads the terminal's and its modules' values again (the scopes of the screens) and starts the
     * session's models over, as the client's start does: edits not committed are dropped.
     */
    private void reread() {
        // Asks for the session: a lost one is connected again in the background.
        wmt.common.framework.ConnectionManager.getInstance().getCurrentSession();
        if (session != null) {
            // Each context's handles start over (Scope.refresh): the terminal's and, once the
            // modules are known, each module's as the module picker lists them (a RAC's ODU too).
            // As one change (TransactionManager), so no reader meets one of them emptied and another not.
            Scope scope = new Scope(session.getProtocolFactory());
            ChannelSet modules = ChannelSet.getInstance(scope);
            TransactionManager.begin();
            try {
                if (!modules.isValid()) {
                    scope.refresh();
                } else {
                    java.util.List items = modules.buildPrimaryItems();
                    // The terminal's (the first) last: the plug-ins screen shows a module's content
                    // again once the channel set and the pairings are read again, after that module's.
                    items.add(items.remove(0));
                    for (Iterator it = items.iterator(); it.hasNext();) {
                        scope.withFramework(((ComponentDescriptor) it.next()).getContextId()).refresh();
                    }
                }
            } finally {
                TransactionManager.end();
            }
            session.start();
        }
    }

    /**
     * Tells the action manager which states can be used: back and forward while there is history
     * that way, refresh all and commit all (with restore) while there is a session, the commit's
     * state (active icon and tooltip) while it holds pending edits; all of them only while the GUI
     * accepts input.
     */
    void updateButtons() {
        boolean enabled = Boolean.TRUE.equals(ENABLED.getValue());
        boolean pending = session != null && session.isConnected();
        states.fire(new GuiStateEvent(this, PolicyKind.BACK_PAGE, enabled && !back.isEmpty()));
        states.fire(new GuiStateEvent(this, PolicyKind.FORWARD_PAGE, enabled && !forward.isEmpty()));
        states.fire(new GuiStateEvent(this, PolicyKind.REFRESH_ALL, enabled && session != null));
        states.fire(new GuiStateEvent(this, PolicyKind.COMMIT_ALL, enabled && session != null));
        states.fire(new GuiStateEvent(this, PolicyKind.COMMIT_STATE, pending, enabled));
    }

    /** The commit's progress: the GUI takes no input from its start. */
    public void onSizeChanged(int state, int percent) {
        if (state == 0) {
            setEnabled3(false);
        }
    }

    /** The commit ended: the GUI takes input again. */
    public void onChanged() {
        setEnabled3(true);
    }

    /** Stops the commit under way (the Stop button of the commit's dialog). */
    void stopSession() {
        if (session != null) {
            session.stop();
        }
        setEnabled3(true);
    }

    /** Ends the session and clears the screens it showed. */
    private void endSession() {
        GuiManagerNode clearer = new GuiManagerNode(this);
        if (current != null) {
            clearer.accept(current);
        }
        for (int i = 0; i < back.size(); i++) {
            clearer.accept((ViewHandle) back.get(i));
        }
        for (int i = 0; i < forward.size(); i++) {
            clearer.accept((ViewHandle) forward.get(i));
        }
        current = null;
        back.clear();
        forward.clear();
        if (session != null) {
            session.stop();
            session = null;
        }
    }

    /** Closes the session and the application, as when the frame is closed. */
    void exit() {
        endSession();
        shutdown();
    }

    /** Closes the frame and ends the application. */
    public static void shutdown() {
        if (instance != null) {
            instance.frame.dispose();
        }
        System.exit(0);
    }
}
