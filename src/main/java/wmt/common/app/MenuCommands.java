package wmt.common.app;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import portal.help.HelpTopic;

import unnamed.ActionManager;
import unnamed.BrowserLauncher;
import unnamed.Scope;
import unnamed.ViewHandle;

/**
 * The Help menu's commands and the debug menu's View Log, which show no screen: a help topic or
 * manual when help is installed, else the help subsystem's warning; the support page in the
 * browser; the About box; the client's log.
 */
public final class MenuCommands {

    private MenuCommands() {
    }

    /**
     * @param id the menu id, HelpContents, HelpContextSensitive, HelpPortalManual,
     *      HelpEclipseManual, HelpCustomerSupport, HelpAboutWMT or DebugViewLog.
     * @param frame the main window.
     * @param view the screen shown, whose topic the context help shows; null for none.
     * @param scope the session's scope, for the help subsystem.
     */
    public static void run(final String id, final JFrame frame, final ViewHandle view, final Scope scope) {
        final Object title = ActionManager.getInstance().getAction(id).getValue(Action.NAME);
        if ("HelpCustomerSupport".equals(id)) {
            BrowserLauncher.openUrl(AppBranding.getSupportUrl());
        } else if ("HelpAboutWMT".equals(id)) {
            JOptionPane.showMessageDialog(frame, AppBranding.getApplicationName() + "\n" + "5.5.190" + "\n\n"
                    + AppBranding.getCopyrightAbout(), String.valueOf(title), JOptionPane.INFORMATION_MESSAGE);
        } else if ("DebugViewLog".equals(id)) {
            final JTextArea text = new JTextArea(readLog());
            text.setEditable(false);
            final JScrollPane pane = new JScrollPane(text);
            pane.setPreferredSize(new Dimension(800, 500));
            JOptionPane.showMessageDialog(frame, pane, String.valueOf(title), JOptionPane.PLAIN_MESSAGE);
        } else {
            final HelpSubsystem help = HelpManager.getHelpSubsystem(scope);
            if (!help.doesHelpSetExist()) {
                help.showWarningMessage();
            } else if ("HelpPortalManual".equals(id)) {
                help.showPortalManual();
            } else if ("HelpEclipseManual".equals(id)) {
                help.showEclipseManual();
            } else {
                final HelpTopic topic = "HelpContextSensitive".equals(id) && view != null ? view.getHelp() : null;
                help.showManualTopic(String.valueOf(topic == null ? HelpTopic.DEFAULT : topic));
            }
        }
    }

    /** @return the text of the current log file (the first of the rotating set). */
    private static String readLog() {
        try {
            return new String(Files.readAllBytes(new File(AppLog.LOG_FOLDER, "client0.log").toPath()), "UTF-8");
        } catch (final IOException iox) {
            return iox.toString();
        }
    }
}
