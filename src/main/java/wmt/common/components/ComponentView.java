/*
 * Declares a view with three paint methods (background, foreground and overlay) that each draw
 * into a given size. It also takes a LinearScale and a start-to-end range, reads from a RowWindow,
 * builds call-out labels for a size and tracks a selected index.
 */
package wmt.common.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

import unnamed.CallOutLabel;
import unnamed.RowWindow;

import wmt.common.gui.utilities.LinearScale;

public interface ComponentView {

    public void paintBackground(Graphics2D graphics2D, Dimension dimension);

    public void paintForeground(Graphics2D graphics2D, Dimension dimension);

    public void paintOverlay(Graphics2D graphics2D, Dimension dimension);

    public void setScale(LinearScale linearScale);

    public void setStart(double offset);

    public void setEnd(double offset);

    public double getStart();

    public double getEnd();

    public void setSource(RowWindow rowSource2);

    public CallOutLabel createLabel(Dimension size);

    public void setSelectedIndex(int index);

    public Dimension getPreferredSize();

    public Dimension getMinimumSize();

}
