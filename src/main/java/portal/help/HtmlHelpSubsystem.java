/*
 * Maps alarm event OIDs and manual topic ids to html pages under the help directory, and hands
 * them to a background display thread. Requests go through showManualTopic, which stores the id in
 * _displayId and notifies _signal; DisplayThread then wakes, calls getDisplayFile and opens the
 * page. Nothing is shown until the terminal type is known. TerminalTypeListener reports it through
 * terminalTypeDiscovered, which captures it once and wakes the thread if a topic is pending.
 * Unmapped topics and missing pages go to RedirectDialog, which can send the user back into
 * showManualTopic.
 */
package portal.help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.RateSelectionModel;
import unnamed.ResourceState;

import wmt.common.app.ContextSenstiveHelpID;
import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

/**
 * Provides context-sensitive help by displaying html
 * pages in a browser.
 */
public final class HtmlHelpSubsystem implements HelpSubsystem {
    /**
     * Appended to the raw base directory, so with base directory H the mapping file is
     * H/en/OIDToHelpMapping.xml, in the same en folder the pages load from.
     */
    private static final String ALARM_XML_PATH = File.separator + "en" + File.separator + "OIDToHelpMapping.xml";
    /**
     * Prepended to every OID before it is looked up in the mapping file; see getTopicId.
     */
    private static final String OID_TO_HELP_OID_START = ".1.3.6.1.4.1.2509.";
    /**
     * Inserted before the event's dot string by the two-argument overloads: INU_OID when isIDU is
     * false, IDU_OID when it is true.
     */
    private static final String INU_OID = "7.3.";
    private static final String IDU_OID = "7.4.";
    private static final String ALARM_BASE_ID = "EclipseAlarms";
    private static final String PORTAL_MANUAL_ID = "EUPC01PortalIntroduction";

    private File _oidtoTopicIdXmlFile;

    private final File _helpBasePath;

    final JFrame _mainFrame;
    /**
     * The topic awaiting display. It is written under _signal here and read by DisplayThread,
     * which holds _signal except while waiting.
     */
    String _displayId = null;
    /**
     * Monitor shared with DisplayThread; it guards _displayId and carries the wake-up notify.
     */
    final Object _signal = new Object();
    private HelpVersionChecker _versionChecker;
    /**
     * Null until the terminal type model is set; while it is null, showManualTopic ignores
     * requests and getDisplayFile cannot be used.
     */
    private ResourceState _terminalType;

    /**
     * Creates a new HtmlHelpSubsystem that shows the given information to the
     * user to be displayed in the given frame.
     *
     * @param helpBasePath the directory containing the html help files.
     * @param mainFrame the frame to be associated with the JDialogs used by
     * this subsystem to show display.
     * @param terminalType the terminal type model, used to choose the help
     * file prefix.
     * @param checker the HelpVersionChecker used to determine the version of
     * the installed help subsystem and warn the user of outdated help.
     */
    public HtmlHelpSubsystem(File helpBasePath, JFrame mainFrame,
                             RateSelectionModel terminalType,
                             HelpVersionChecker checker) {
        File file;
        file = new File(helpBasePath, "en");
        _helpBasePath = file;
        _mainFrame = mainFrame;
        _oidtoTopicIdXmlFile = new File(new StringBuffer().append(helpBasePath).append(ALARM_XML_PATH).toString());
        _versionChecker = checker;
        // The thread starts before the terminal type is known and blocks until a topic is
        // requested.
        startDisplayThread();
        TerminalTypeListener listener;
        listener = new TerminalTypeListener(this, terminalType);
        terminalType.addListener(listener);
        // Also called directly, so a model that is already set is captured without waiting for a
        // change event.
        terminalTypeDiscovered(terminalType, listener);
    }

    final void terminalTypeDiscovered(RateSelectionModel terminalType,
                                      Notifiable listener) {
        // Until the model is set, the listener stays registered and this method does nothing.
        if (terminalType.isSet()) {
            _terminalType = terminalType.getValueSource();
            // Only the first set value is kept, because later changes to the model are no longer
            // observed.
            terminalType.removeListener(listener);
            if (_displayId != null) {
                synchronized (_signal) {
                    _signal.notify();
                }
            }
        }
    }

    /* inherited java doc */
    public final void showEventOID(boolean isIDU, EventOID eoid) {
        EventOID fullEoid;
        if (isIDU) {
            fullEoid = new EventOID(new StringBuffer().append(IDU_OID).append(eoid.getDotString()).toString());
            showEventOID(fullEoid);
        } else {
            fullEoid = new EventOID(new StringBuffer().append(INU_OID).append(eoid.getDotString()).toString());
            showEventOID(fullEoid);
        }
    }

    /* inherited java doc */
    public final void showEventOID(EventOID eoid) {
        _versionChecker.warnOnceIfWrongHelpInstalled(_mainFrame);
        TopicId topicId;
        topicId = getTopicId(eoid);
        // An empty mapping result gives an invalid TopicId, so the user is offered the alarm
        // overview page instead.
        if (topicId.isValid()) {
            showManualTopic(topicId.getHelpId());
        } else {
            showRedirectError(new StringBuffer().append(AttributeKeys.redirectIntro.format(false, new String[0])).append(AttributeKeys.redirectMiddle.format(false, new String[0])).append(AttributeKeys.redirectEnd.format(false, new String[0])).toString(), ALARM_BASE_ID);
        }
    }

    final void showRedirectError(String message, String helpId) {
        // Posted to the event dispatch thread because callers include DisplayThread, and Swing
        // components are meant to be built on that thread.
        SwingUtilities.invokeLater(new RedirectDialog(this, message, helpId));
    }

    /* inherited java doc */
    public final boolean doesTopicIdExist(EventOID eoid) {
        TopicId topicId;
        topicId = getTopicId(eoid);
        return topicId.isValid();
    }

    /* inherited java doc */
    public final boolean doesTopicIdExist(EventOID eoid, boolean isIDU) {
        if (isIDU) {
            return getTopicId(new EventOID(new StringBuffer().append(IDU_OID).append(eoid.getDotString()).toString())).isValid();
        } else {
            return getTopicId(new EventOID(new StringBuffer().append(INU_OID).append(eoid.getDotString()).toString())).isValid();
        }
    }

    private TopicId getTopicId(EventOID eoid) {
        ContextSenstiveHelpID csh;
        csh = ContextSenstiveHelpID.instance(_oidtoTopicIdXmlFile);

        String oidString;
        oidString = new StringBuffer().append(OID_TO_HELP_OID_START).append(eoid.getDotString()).toString();
        // The full dotted OID is the lookup key; an empty help id from the mapping yields an
        // invalid TopicId.
        return new TopicId(this, csh.getHelpID(oidString));
    }

    /* inherited java doc */
    public final void showManualTopic(String helpId) {
        _versionChecker.warnOnceIfWrongHelpInstalled(_mainFrame);

        // Requests made before the terminal type is known are dropped, not queued.
        if (_terminalType != null) {
            synchronized (_signal) {
                // Only one pending id is kept: if several requests arrive before the display
                // thread reacquires the monitor, only the last is shown.
                _displayId = helpId;
                _signal.notify();
            }
        }
    }

    public final void showPortalManual() {
        showManualTopic(PORTAL_MANUAL_ID);
    }

    public final void showEclipseManual() {
        showManualTopic(ALARM_BASE_ID);
    }

    private void startDisplayThread() {
        DisplayThread displayThread;
        displayThread = new DisplayThread(this);
        Thread threadId;
        threadId = new Thread(displayThread, AttributeKeys.displayThreadName.format(false, new String[0]));
        threadId.start();
    }

    final File getDisplayFile() {
        String prefix;

        prefix = _terminalType.getType().getPrefix();
        // A terminal-specific page replaces the standard "EU" prefix when such a file exists
        if (prefix.length() > 0) {
            // The prefix test ignores case, so an id starting with eu also matches; the first two
            // characters are then replaced by the terminal prefix.
            if (_displayId != null && _displayId.toUpperCase().startsWith(STANDARD_HELP_PREFIX)) {
                String newDisplayId;
                // Example: with prefix XY, EUPC01PortalIntroduction becomes
                // XYPC01PortalIntroduction and is looked up as XYPC01PortalIntroduction.html.
                newDisplayId = new StringBuffer().append(prefix).append(_displayId.substring(STANDARD_HELP_PREFIX.length())).toString();
                File prefixFile;
                prefixFile = new File(_helpBasePath, createUrlForVersion(newDisplayId));
                if (prefixFile.exists()) {
                    return prefixFile;
                }
            }
        }
        // This is the fallback when the prefix is empty, the id lacks the standard prefix, or no
        // terminal page exists: the plain id plus .html under the en folder. Existence is not
        // checked here; DisplayThread tests it.
        return new File(new StringBuffer().append(_helpBasePath).append(File.separator).append(createUrlForVersion(_displayId)).toString());
    }

    private String createUrlForVersion(String helpId) {
        return new StringBuffer().append(helpId).append(".html").toString();
    }

    /**
     * Runs on the display thread before the first page opens. It builds an undecorated 200 by 120
     * box, centred on the main frame, holding two labels and an indeterminate progress bar, then
     * shows and disposes it.
     */
    final void startupHelpSystem() {
        JProgressBar progBar;
        progBar = new JProgressBar();
        progBar.setIndeterminate(true);
        JDialog dlg;
        dlg = new JDialog(_mainFrame, AttributeKeys.startupMessage.format(false, new String[0]));
        JLabel topStatus;
        topStatus = new JLabel(AttributeKeys.startupMessage.format(false, new String[0]));
        JLabel botStatus;
        botStatus = new JLabel(AttributeKeys.startupStatus.format(false, new String[0]));
        botStatus.setFont(new Font(AttributeKeys.startupFontName.format(false, new String[0]), Font.PLAIN, 11));
        JPanel dlgPanel;
        dlgPanel = new JPanel(new GridBagLayout());
        dlgPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        GridBagConstraints c;

        // Rows 0 to 2 stack the message, the status text and a full-width progress bar; the status
        // row takes the spare height and sits at its bottom.
        c = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0);
        dlgPanel.add(topStatus, c);

        c = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0);
        dlgPanel.add(botStatus, c);

        c = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0);
        dlgPanel.add(progBar, c);

        Container dlgContentPane;
        dlgContentPane = dlg.getContentPane();
        dlgContentPane.setLayout(new BorderLayout());
        dlgContentPane.add(dlgPanel, BorderLayout.CENTER);
        dlg.setUndecorated(true);
        dlg.setSize(200, 120);
        dlg.setLocationRelativeTo(_mainFrame);
        dlg.show();
        dlg.dispose();
    }

    /* inherited java doc */
    public final void showWarningMessage() {
        //Required by HelpSubsystem but not expected to be called
        assert false : "I'm a real help subsystem. Why do you want to show this warning message?";
    }

    /**
     * Reports whether the help set exists; this implementation always
     * reports that it does.
     *
     * @return always true.
     */
    public final boolean doesHelpSetExist() {
        return true;
    }
    /**
     * Standard page ids start with this prefix, which getDisplayFile swaps for the terminal
     * prefix.
     */
    private static final String STANDARD_HELP_PREFIX = "EU";
}
