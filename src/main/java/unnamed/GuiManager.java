package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.Action;

import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

/**
 * The session's screen manager: shows the screens asked for by show-screen events in the main
 * frame, keeps the back and forward history, and closes the session when the frame closes.
 */
public final class GuiManager implements ActionListener {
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

    public GuiManager(MainFrame frame) {
        this.frame = frame;
        instance = this;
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
        if (event instanceof ShowScreenEvent2) {
            navigateTo(((ShowScreenEvent2) event).getScreen());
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
            refresh();
        } else if (id.startsWith("Help") || id.startsWith("Debug")) {
            wmt.common.app.MenuCommands.run(id, frame, current, new Scope(session.getProtocolFactory()));
        } else if (screens != null && screens.contains(id)) {
            ViewHandle view = screens.getScreen(id);
            if (view instanceof WindowHelpHandler) {
                // A dialog shows over the current screen, which stays; once hidden it is cleared.
                ((WindowHelpHandler) view).addListener(new GuiManagerNode(this));
                EventQueue.invokeLater(new ApplyTask(this, view, screen));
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
        view.setSourceAndType(frame, null);
        view.setVisible(true);
        frame.handleEvent(view);
        updateButtons();
    }

    private void show(ViewHandle view, ScreenIdentifier screen) {
        current = view;
        EventQueue.invokeLater(new ApplyTask(this, view, screen));
        frame.handleEvent(view);
        updateButtons();
    }

    /** Enables the back and forward actions while there is history that way. */
    void updateButtons() {
        boolean enabled = Boolean.TRUE.equals(ENABLED.getValue());
        setActionEnabled("FileBackPage", enabled && !back.isEmpty());
        setActionEnabled("FileForwardPage", enabled && !forward.isEmpty());
    }

    private static void setActionEnabled(String id, boolean enabled) {
        Action action = ActionManager.getInstance().getAction(id);
        if (action != null) {
            action.setEnabled(enabled);
        }
    }

    /** Ends the session and clears the screens it showed. */
    void stopSession() {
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
        stopSession();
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
