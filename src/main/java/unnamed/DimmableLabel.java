/*
 * A JLabel whose painting and enabled look go through a DisabledPainter. paint hands the graphics
 * to the painter and paintContent draws the plain label. setEnabled goes to the painter, while
 * setActive sets the real JLabel enabled flag.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

public final class DimmableLabel extends JLabel implements ActionListener, wmt.common.gui.utilities.Paintable {
    private wmt.common.gui.utilities.DisabledPainter names;
    private Icon icon;
    private Icon disabledIcon;
    private Timer timer;

    public DimmableLabel() {
        this(false);
    }

    public DimmableLabel(final String s) {
        this(false);
        this.setText(s);
    }

    private DimmableLabel(final boolean b) {
        this.icon = null;
        this.disabledIcon = null;
        this.timer = null;
        this.names = new wmt.common.gui.utilities.DisabledPainter(this, 0);
    }

    public final void setEnabled(final boolean b) {
        this.names.setEnabled(b);
    }

    public final void setActive(final boolean b) {
        super.setEnabled(b);
    }

    public final void paint(final Graphics graphics) {
        this.names.paint(graphics);
    }

    public final void paintContent(final Graphics graphics) {
        super.paint(graphics);
    }

    public final void setIcon(final Icon icon) {
        // A reference is kept here so actionPerformed can set the same icon again.
        this.icon = icon;
        super.setIcon(icon);
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        // Only events with a null source go on to reset the icon and repaint.
        if (actionEvent.getSource() != null) {
            return;
        }
        this.getIcon();
        this.setIcon(this.icon);
        this.repaint();
    }
}
