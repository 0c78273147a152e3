/*
 * A StackPanel showing one title string painted by a LabelCellPainter, with the look and feel's
 * default font set on the panel first.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.LayeredPaintPanel;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class TitledHeaderLabel extends StackPanel {

    public static final Color GRAY_TEXT = new Color(0x909090);
    /**
     * Alpha is 0x40 with the alpha flag set, so this gray is about a quarter opaque.
     */
    public static final Color SHADOW_COLOR = new Color(0x40808080, true);

    public TitledHeaderLabel(String title) {
        super(0.0D);
        LayeredPaintPanel layeredPaintPanel;
        (layeredPaintPanel = getPanel()).setFont(PortalLookAndFeel.getDefaultFont());
        addChild(new LabelCellPainter(title, layeredPaintPanel));
    }
}
