package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;

/**
 * A grid bag layout that also takes {@link LayoutConstraints}; GridBagConstraints pass as they are.
 */
public class ConstraintsGridBagLayout extends GridBagLayout {

    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints instanceof LayoutConstraints) {
            LayoutConstraints c = (LayoutConstraints) constraints;
            constraints = new GridBagConstraints(c.row, c.column, c.width, c.height, c.weightX, c.weightY,
                    c.spacing, c.anchor, c.margin, c.paddingX, c.paddingY);
        }
        super.addLayoutComponent(comp, constraints);
    }

    /** Column widths at index 0 and row heights at index 1, as of the last layout. */
    public int[][] getCellDimensions() {
        return getLayoutDimensions();
    }

    /** The top left corner of the grid, as of the last layout. */
    public Point getCellOrigin() {
        return getLayoutOrigin();
    }
}
