/*
 * Help subsystem that reports no help as available: doesHelpSetExist always returns false and
 * showWarningMessage shows an information dialog over the main frame. Every other method is a
 * failing assertion, and when assertions are disabled it does nothing beyond returning false where
 * a result is needed.
 */
package wmt.common.app;

import javax.swing.JOptionPane;

import unnamed.MainFrame;
import unnamed.Messages;

import wmt.common.framework.EventOID;

final class DisabledHelpSubsystem implements HelpSubsystem {
    /**
     * Built once in the static initializer from the product name and the localized help-missing
     * texts and install hints.
     */
    private static final String MESSAGE_HELP_NOT_INSTALLED;

    public final void showEventOID(final EventOID eventOID) {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    public final boolean doesTopicIdExist(final EventOID eventOID) {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
        return false;
    }

    public final boolean doesTopicIdExist(final EventOID eventOID, final boolean b) {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
        return false;
    }

    public final void showEventOID(final boolean b, final EventOID eventOID) {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    public final void showPortalManual() {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    public final void showEclipseManual() {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    public final void showManualTopic(final String s) {
        assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    }

    /**
     * Uses the shared title from HelpManager together with the message built in the static
     * initializer.
     */
    public final void showWarningMessage() {
        JOptionPane.showMessageDialog(MainFrame.getInstance(), DisabledHelpSubsystem.MESSAGE_HELP_NOT_INSTALLED, HelpManager.HELP_NOT_INSTALLED_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public final boolean doesHelpSetExist() {
        return false;
    }

    static {
        // The product name appears three times. A single space is inserted only before its last
        // occurrence, so any other spacing has to come from the localized texts themselves.
        MESSAGE_HELP_NOT_INSTALLED = AppBranding.getProduct() + Messages.HELP_NOT_INSTALLED_TEXT.format(false, new String[0]) + Messages.HELP_NOT_INSTALLED_DETAILS.format(false, new String[0]) + AppBranding.getProduct() + Messages.HELP_INSTALL_HINT.format(false, new String[0]) + " " + AppBranding.getProduct() + Messages.HELP_INSTALL_HINT_END.format(false, new String[0]);
    }
}
