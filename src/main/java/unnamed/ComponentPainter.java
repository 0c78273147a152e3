package unnamed;

import wmt.common.components.LayeredPaintPanel;

/**
 * Paints the call-out labels of a stack panel's views.
 */
public interface ComponentPainter {
    void paintCallOut(LayeredPaintPanel panel, CallOutLabel label);
}
