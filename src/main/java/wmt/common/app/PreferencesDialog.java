package wmt.common.app;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.prefs.BackingStoreException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.AttributeKeys;

/**
 * Edit > Preferences: the client settings AppPreferences holds and the code reads (the browser
 * override, the warning on multiple users, the schedule interval, always ready and the SNR
 * pages), edited in one dialog and kept in the preferences store.
 */
public final class PreferencesDialog {

    private PreferencesDialog() {
    }

    /** Shows the settings; OK stores them. */
    public static void show(final Component owner) {
        final JTextField browser = new JTextField(AppPreferences.getBrowserOverride(), 30);
        final JCheckBox warn = new JCheckBox(text("prefWarnIfMultipleUsers"), AppPreferences.isWarnIfMultipleUsers());
        final JTextField interval = new JTextField(String.valueOf(AppPreferences.getScheduleIntervalOrDefault()), 6);
        final JCheckBox ready = new JCheckBox(text("prefAlwaysReady"), AppPreferences.root().getBoolean("EngOduIsAlwaysReady", false));
        final JCheckBox snr = new JCheckBox(text("prefShowSnr"), AppPreferences.isShowSnr());
        final JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        panel.add(new JLabel(text("prefBrowserOverride")));
        panel.add(browser);
        panel.add(new JLabel(text("prefScheduleInterval")));
        panel.add(interval);
        panel.add(warn);
        panel.add(ready);
        panel.add(snr);
        final String title = String.valueOf(unnamed.ActionManager.getInstance().getAction("EditPreferences").getValue(javax.swing.Action.NAME));
        if (JOptionPane.showConfirmDialog(owner, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        AppPreferences.setBrowserOverride(browser.getText().trim());
        AppPreferences.root().putBoolean("WarnIfMultipleUsers", warn.isSelected());
        try {
            AppPreferences.setScheduleInterval(Integer.parseInt(interval.getText().trim()));
        } catch (NumberFormatException e) {
            // Not a number: the stored interval stays.
        }
        AppPreferences.root().putBoolean("EngOduIsAlwaysReady", ready.isSelected());
        AppPreferences.root().putBoolean("EngShowSNR", snr.isSelected());
        try {
            AppPreferences.root().flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }

    private static String text(final String key) {
        return AttributeKeys.getConstant(key).format(false);
    }
}
