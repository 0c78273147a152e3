package portal.help;

import javax.swing.JFrame;

/**
 * Knows which help version is installed and warns the user, once, when it does not match the
 * version of the terminal.
 */
public interface HelpVersionChecker {
    /**
     * Shows the wrong-help-version warning over the given frame the first time it is called while
     * an unmatched version is installed; later calls do nothing.
     */
    void warnOnceIfWrongHelpInstalled(JFrame parent);
}
