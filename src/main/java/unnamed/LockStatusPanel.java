/*
 * Swing panel that lays out Tx/Rx online text fields and three labeled lock placeholders (Tx lock,
 * Rx lock, Rx source lock) on a GridBagLayout. The txMode flag decides the mnemonic set, whether
 * the top content container is shown, and whether the Tx online field and Tx lock content are
 * replaced by a fixed translated text. The setters then push values and components into the fields
 * and placeholders built by the constructor. The showLabels flag only decides whether the online
 * row is added.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class LockStatusPanel extends ToggleablePanel
{
    /**
     * All fields are created before layout, because the layout code below adds them by reference.
     */
    public LockStatusPanel(final boolean txMode, final boolean showLabels) {
        this.txOnlineLabel = new JLabel();
        this.rxOnlineLabel = new JLabel();
        this.txOnlineField = new JTextField();
        this.rxOnlineField = new JTextField();
        // The Tx and Rx source placeholders get a translated title widget as content; the Rx lock
        // placeholder starts with only its label.
        this.txLock = new LabeledPlaceholderPanel("<html>Tx Online<br>Lock:</html>", new portal.ui.widgets.TextLabelWidget(Messages.txLockTitle.translate(false, new String[0])).getComponent());
        this.rxLock = new LabeledPlaceholderPanel("<html>Rx Online<br>Lock:</html>");
        this.rxSourceLock = new LabeledPlaceholderPanel("<html>Rx Source<br>Lock:</html>", new portal.ui.widgets.TextLabelWidget(Messages.rxSourceLockTitle.translate(false, new String[0])).getComponent());
        this.container = new ToggleablePanel(new BorderLayout());
        final LockStatusPanel lockStatusPanel = this;
        this.txMode = txMode;
        this.showLabels = showLabels;
        this.txOnlineLabel.setText("Tx Online:");
        lockStatusPanel.rxOnlineLabel.setText("Rx Online:");
        lockStatusPanel.txOnlineField.setEditable(false);
        lockStatusPanel.rxOnlineField.setEditable(false);
        lockStatusPanel.txOnlineField.setName("TxOnlineTextField");
        lockStatusPanel.rxOnlineField.setName("RxOnlineTextField");
        lockStatusPanel.txOnlineField.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
        lockStatusPanel.rxOnlineField.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
        lockStatusPanel.txOnlineField.setColumns(12);
        lockStatusPanel.rxOnlineField.setColumns(12);
        lockStatusPanel.txLock.getPanel().setName("txLockComponent");
        lockStatusPanel.rxLock.getPanel().setName("rxLockComponent");
        lockStatusPanel.rxSourceLock.getPanel().setName("rxSourceComponent");
        // The two modes use different mnemonic letters for the same three placeholders.
        if (!lockStatusPanel.txMode) {
            lockStatusPanel.txLock.setMnemonic('t');
            lockStatusPanel.rxLock.setMnemonic('r');
            lockStatusPanel.rxSourceLock.setMnemonic('o');
        }
        else {
            lockStatusPanel.txLock.setMnemonic('x');
            lockStatusPanel.rxLock.setMnemonic('l');
            lockStatusPanel.rxSourceLock.setMnemonic('u');
        }
        lockStatusPanel.setLayout(new GridBagLayout());
        // Row 0 holds the content container spanning all four columns, with a 12-pixel gap below.
        // It is only added outside txMode, so in txMode anything passed to setContent never
        // appears.
        if (!lockStatusPanel.txMode) {
            lockStatusPanel.add(lockStatusPanel.container, new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        }
        // Row 1: label/field pairs for Tx and Rx online in columns 0 to 3, added only when
        // showLabels is true.
        if (lockStatusPanel.showLabels) {
            lockStatusPanel.add(lockStatusPanel.txOnlineLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
            lockStatusPanel.add(lockStatusPanel.txOnlineField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 24), 0, 0));
            lockStatusPanel.add(lockStatusPanel.rxOnlineLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
            lockStatusPanel.add(lockStatusPanel.rxOnlineField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 24), 0, 0));
        }
        // Row 2 puts Tx lock in columns 0-1 and Rx lock in columns 2-3. Row 3 puts Rx source lock
        // under Rx lock, with a 6-pixel top gap.
        lockStatusPanel.add(lockStatusPanel.txLock.getLabel(), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        lockStatusPanel.add(lockStatusPanel.txLock.getPanel(), new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 24), 0, 0));
        lockStatusPanel.add(lockStatusPanel.rxLock.getLabel(), new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        lockStatusPanel.add(lockStatusPanel.rxLock.getPanel(), new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        lockStatusPanel.add(lockStatusPanel.rxSourceLock.getLabel(), new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
        lockStatusPanel.add(lockStatusPanel.rxSourceLock.getPanel(), new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
        // The spacer at cell (10,10) has the only non-zero weights in both directions, so it takes
        // all extra space and keeps the real cells packed at the top left.
        lockStatusPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // In txMode the Tx lock content is hidden and the Tx online field shows the fixed lockText
        // instead of live data.
        lockStatusPanel.txLock.setShowContent(!lockStatusPanel.txMode);
        if (lockStatusPanel.txMode) {
            lockStatusPanel.txOnlineField.setText(LockStatusPanel.lockText);
        }
    }

    /**
     * In txMode the argument is ignored and lockText is written again. Otherwise o.toString() is
     * shown, so a null argument throws NullPointerException.
     */
    public final void setTxOnline(final Object o) {
        if (this.txMode) {
            this.txOnlineField.setText(LockStatusPanel.lockText);
        }
        else {
            this.txOnlineField.setText(o.toString());
        }
    }

    public final void setRxOnline(final Object o) {
        // A null argument throws NullPointerException from toString.
        this.rxOnlineField.setText(o.toString());
    }

    /**
     * Visibility is set again from txMode before the content is swapped, so Tx lock content stays
     * hidden in txMode whatever component is passed.
     */
    public final void setTxLockComponent(final Component content) {
        this.txLock.setShowContent(!this.txMode);
        this.txLock.setContent(content);
    }

    public final void setRxLockComponent(final Component content) {
        this.rxLock.setContent(content);
    }

    /**
     * Unlike the Tx lock, the caller decides here whether the Rx source content is visible.
     */
    public final void setRxSourceComponent(final Component content, final boolean showContent) {
        this.rxSourceLock.setShowContent(showContent);
        this.rxSourceLock.setContent(content);
    }

    /**
     * Clears the container so it holds at most one component, placed in the BorderLayout center.
     */
    public final void setContent(final JComponent component) {
        this.container.removeAll();
        this.container.add(component, "Center");
    }

    /**
     * Translated once in the static initializer when the class loads, and shared by every
     * instance.
     */
    private static final String lockText;
    private final JLabel txOnlineLabel;
    private final JLabel rxOnlineLabel;
    private final JTextField txOnlineField;
    private final JTextField rxOnlineField;
    private final LabeledPlaceholderPanel txLock;
    private final LabeledPlaceholderPanel rxLock;
    private final LabeledPlaceholderPanel rxSourceLock;
    private final ToggleablePanel container;
    private final boolean txMode;
    private final boolean showLabels;

    static {
        lockText = Messages.txModeOnlineText.translate(false, new String[0]);
    }
}
