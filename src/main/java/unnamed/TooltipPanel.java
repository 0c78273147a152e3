/*
 * JPanel whose createToolTip returns a StyledToolTip instead of Swing's default tooltip.
 */
package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JToolTip;

//
// Panel whose tooltips use the custom tooltip component.
//
final class TooltipPanel extends JPanel {

    TooltipPanel(final ContextPanel contextPanel, final LayoutManager layoutManager) {
        super(layoutManager);
    }

    public final JToolTip createToolTip() {
        final JToolTip toolTip = new StyledToolTip();
        // setComponent links the tooltip to this panel, as Swing's default createToolTip does.
        toolTip.setComponent(this);
        return toolTip;
    }
}
