/*
 * Keeps a panel one pixel taller than a table header. On any property change it reads the header's
 * current height and sets the panel's minimum and preferred size to width 1 and that height plus
 * 1.
 */
package portal.config.ethernet.qos;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.table.JTableHeader;

final class HeaderSizeListener implements PropertyChangeListener
{
    @Override
    public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        final Dimension preferredSize;
        this.panel.setMinimumSize(preferredSize = new Dimension(1, this.header.getSize().height + 1));
        this.panel.setPreferredSize(preferredSize);
    }
    
    /**
     * The SchedulerPanel argument is ignored.
     */
    HeaderSizeListener(final SchedulerPanel style, final JTableHeader header, final JPanel panel) {
        this.header = header;
        this.panel = panel;
    }
    
    private JTableHeader header;
    private JPanel panel;
}
