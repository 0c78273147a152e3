/*
 * Shows a text as three side-by-side labels: the part before the first occurrence of a search
 * string, the match as a blue underlined link, and the rest. The constructor builds the row and
 * wires the clickable middle label once. highlightMatch can then be called repeatedly to split new
 * text, and it hides whichever pieces end up empty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class HighlightLabelPanel extends JPanel {
    private final JLabel prefixLabel = new JLabel();
    private final JLabel matchLabel = new JLabel();
    private final JLabel suffixLabel = new JLabel();
    private static Color dimBlue;
    static {
        dimBlue = Color.BLUE.darker().darker();
        dimBlue.brighter().brighter().brighter();
    }

    public HighlightLabelPanel(final Icon icon, final String match) {
        super(new GridBagLayout());
        prefixLabel.setIcon(icon);
        matchLabel.setForeground(Color.BLUE);
        WaitCursorManager.setCursor(matchLabel, Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // This match string goes to the click listener together with this panel. It is separate
        // from the part later passed to highlightMatch.
        matchLabel.addMouseListener(new LinkClickListener(this, match) );

        prefixLabel.setFont(PortalLookAndFeel.getDefaultFont());
        matchLabel.setFont(PortalLookAndFeel.getDefaultFont());
        suffixLabel.setFont(PortalLookAndFeel.getDefaultFont());

        add(prefixLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 0, 0));
        add(matchLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                              new Insets(0, 0, 0, 0), 0, 0));
        // Only the suffix cell has horizontal weight, so extra width goes after the text and the
        // pieces stay packed to the left.
        add(suffixLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Highlight the first substring matching #part.  If none, then displays all in #prefix
     * @param label String
     * @param part String
     */
    public final void highlightMatch(final String label, final String part) {
        // Both arguments must be non-null. An empty part is found at index 0, so the whole label
        // becomes the suffix.
        if (label.indexOf(part) < 0) {
            prefixLabel.setText(label);
            matchLabel.setText("");
            suffixLabel.setText("");
        } else {
            final int x1, x2;
            // For label "abcdef" and part "cd": x1 = 2 and x2 = 4, giving prefix "ab", match "cd"
            // and suffix "ef".
            x2 = (x1 = label.indexOf(part)) + part.length();

            final String prefix = label.substring(0, x1); //start idx included
            final String match = label.substring(x1, x2); //end idx excluded
            final String suffix = (label.length() > x2) ?
                label.substring(x2) : "";

            prefixLabel.setText(prefix);
            matchLabel.setText("<html><u>" + match + "</u></html>");
            suffixLabel.setText(suffix);
        }
        // Empty pieces are hidden, and GridBagLayout skips invisible components, so they take no
        // space in the row.
        updateVisibility(prefixLabel);
        updateVisibility(matchLabel);
        updateVisibility(suffixLabel);
    }

    private static void updateVisibility(final JLabel label) {
        label.setVisible(label.getText().length() > 0);
    }
}
