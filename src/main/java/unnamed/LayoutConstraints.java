package unnamed;

import java.awt.Insets;

/**
 * Cell constraints for {@link ConstraintsGridBagLayout}. The fields follow the order of the
 * GridBagConstraints constructor: row is the grid x, column the grid y, spacing the anchor and
 * anchor the fill.
 */
public class LayoutConstraints implements Cloneable {
    public int row;
    public int column;
    public int width = 1;
    public int height = 1;
    public double weightX;
    public double weightY;
    /** The GridBagConstraints anchor. */
    public int spacing = java.awt.GridBagConstraints.CENTER;
    /** The GridBagConstraints fill. */
    public int anchor = java.awt.GridBagConstraints.NONE;
    public Insets margin = new Insets(0, 0, 0, 0);
    public int paddingX;
    public int paddingY;

    /** A single cell at 0,0, centred, no fill, no insets. */
    public LayoutConstraints() {
    }

    public LayoutConstraints(int row, int column, int width, int height, double weightX, double weightY,
            int spacing, int anchor, Insets margin, int paddingX, int paddingY) {
        this.row = row;
        this.column = column;
        this.width = width;
        this.height = height;
        this.weightX = weightX;
        this.weightY = weightY;
        this.spacing = spacing;
        this.anchor = anchor;
        this.margin = margin;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    public Object clone() {
        try {
            LayoutConstraints c = (LayoutConstraints) super.clone();
            c.margin = (Insets) margin.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
