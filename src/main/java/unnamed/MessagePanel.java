/*
 * Shows a read-only, word-wrapped message with an optional icon in a two-column GridBag. The icon
 * sits fixed at the top left, and the text area fills the remaining width. Font and focus changes
 * on the panel are sent to the text area, so the message follows them.
 */
package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class MessagePanel extends ToggleablePanel
{
    private final JLabel iconLabel;
    private final JTextArea textArea;
    
    public MessagePanel() {
        this(false);
    }
    
    public MessagePanel(final String message, final Icon icon) {
        this(false);
        this.setMessage(message);
        this.setIcon(icon);
    }
    /**
     * Shared setup for both public constructors; the flag has no effect.
     */
    private MessagePanel(final boolean b) {
        super();
        this.iconLabel = new JLabel();
        this.textArea = new JTextArea();
        this.setLayout(new GridBagLayout());
        // The icon column has weight 0, so all extra width goes to the text column, which has
        // weight 1.0.
        this.add(this.iconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.textArea, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.textArea.setLineWrap(true);
        this.textArea.setWrapStyleWord(true);
        this.textArea.setEditable(false);
        // Transparent, so the panel's background shows behind the text.
        this.textArea.setOpaque(false);
        this.textArea.setFont(PortalLookAndFeel.getDefaultFont());
        this.textArea.setFocusable(false);
    }

    public final void setMessage(final String text) {
        this.textArea.setText(text);
    }

    /**
     * Adds a 6-pixel gap right of the icon only when one is set. A null icon takes no space, so
     * the text starts at the left edge.
     */
    public final void setIcon(final Icon icon) {
        this.iconLabel.setIcon(icon);
        if (icon == null) {
            this.iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        }
        else {
            this.iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
        }
    }

    public final void setFont(final Font font) {
        // Called by the superclass constructor before the text area exists.
        if (this.textArea == null) {
            super.setFont(font);
            return;
        }
        this.textArea.setFont(font);
    }

    /**
     * Changes only the text area; the panel's own focusability is left as it was.
     */
    public final void setFocusable(final boolean focusable) {
        this.textArea.setFocusable(focusable);
    }
}
