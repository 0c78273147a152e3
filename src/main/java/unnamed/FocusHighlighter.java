/*
 * Focus listener that paints a JPanel with the PrimaryTwo look-and-feel color while it is focused
 * and puts back a fixed color when focus leaves.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class FocusHighlighter
    implements FocusListener
{

    private JPanel panel;
    /**
     * Fixed at construction, so a background set on the panel in the meantime is overwritten on
     * focus loss.
     */
    private Color color;
    
    FocusHighlighter(CircuitPanel panel, JPanel jpanel, Color color) {
        this.panel = jpanel;
        this.color = color;
    }

    public final void focusGained(FocusEvent e) {
        panel.setBackground(PortalLookAndFeel.getColor("PrimaryTwo"));
    }

    public final void focusLost(FocusEvent e) {
        panel.setBackground(color);
    }

}
