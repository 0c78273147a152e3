/*
 * Places child components in one row, each one offset from the parent component named in its
 * ComponentSlot constraint, and paints a vertical connector from each visible child to its parent.
 * The entries map is filled by addLayoutComponent(Component, Object) and drained by
 * removeLayoutComponent. layoutContainer and paintConnectors both read it. Every child must
 * therefore have been added with a ComponentSlot before layout, because layoutContainer looks up a
 * slot for each child it finds.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * 绘制子组件之间的连接线
 *
 */
final class ConnectorLayout implements LayoutManager2
{
    /**
     * Maps each laid-out JComponent to its ComponentSlot; paintConnectors walks the keys and
     * layoutContainer looks up by child.
     */
    private Map entries = new HashMap();

    /**
     * 移除布局组件
     *
     * @param component 布局组件
     */
    public final void removeLayoutComponent(Component component)
    {
        entries.remove(component);
    }

    /**
     * 布局容器
     *
     * @param container 容器
     */
    public final void layoutContainer(Container container)
    {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            ComponentSlot slot = (ComponentSlot) entries.get(component);
            // The starting x is the slot's parent position relative to the container plus
            // slot.index; for example, a parent at x=40 with index 10 gives 50.
            Point parentLocation = ThresholdEvaluator.relativeLocation(container, slot.component);
            int x = parentLocation.x + slot.index;

            boolean needUpdate = false;
            // Scans every slot, not just this child's: if any slot is enabled, each child whose
            // own slot is not enabled is moved left by one and a half times its preferred width.
            Iterator iterator = entries.values().iterator();

            while (iterator.hasNext()) {
                if (((ComponentSlot) iterator.next()).enabled) {
                    needUpdate = true;
                    break;
                }
            }

            boolean pendingState = needUpdate;
            // Worked case: preferred width 20 gives 20*3/2 = 30 with integer arithmetic, so x
            // moves from 50 to 20.
            x = pendingState && !slot.enabled
                ? x - component.getPreferredSize().width * 3 / 2
                : x;

            // Children always sit at y=0 and take their preferred size; the container's height
            // decides nothing here.
            component.setLocation(x, 0);
            component.setSize(component.getPreferredSize());
        }
    }

    /**
     * 添加布局组件（不支持，启用断言时失败）
     *
     * @param name 组件名称
     * @param component 组件
     */
    public final void addLayoutComponent(String name, Component component)
    {
        // A component added through this string-constraint variant gets no slot in the map.
        assert false;
    }

    /**
     * 计算最小布局尺寸
     *
     * @param container 容器
     * @return 最小尺寸
     */
    public final Dimension minimumLayoutSize(Container container)
    {
        // Width stays 0, and height is the tallest child's minimum height; an empty container
        // yields 0 by 0.
        Dimension size = new Dimension(0, 0);
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            Dimension minSize = components[i].getMinimumSize();
            size.height = Math.max(size.height, minSize.height);
        }
        return size;
    }

    /**
     * 计算首选布局尺寸
     *
     * @param container 容器
     * @return 首选尺寸
     */
    public final Dimension preferredLayoutSize(Container container)
    {
        // Preferred size is the same as the minimum size, so its width is also 0.
        return minimumLayoutSize(container);
    }

    /**
     * X轴对齐方式
     *
     * @param container 容器
     * @return 0.0f
     */
    public final float getLayoutAlignmentX(Container container)
    {
        return 0.0f;
    }

    /**
     * Y轴对齐方式
     *
     * @param container 容器
     * @return 0.0f
     */
    public final float getLayoutAlignmentY(Container container)
    {
        return 0.0f;
    }

    /**
     * 使布局失效（无操作）
     *
     * @param container 容器
     */
    public final void invalidateLayout(Container container)
    {
    }

    /**
     * 计算最大布局尺寸
     *
     * @param container 容器
     * @return null
     */
    public final Dimension maximumLayoutSize(Container container)
    {
        // Returns null rather than a Dimension for the maximum size.
        return null;
    }

    /**
     * 添加布局组件
     *
     * @param component 组件
     * @param constraint 布局约束
     */
    public final void addLayoutComponent(Component component, Object constraint)
    {
        // The casts throw ClassCastException for a non-JComponent child or a constraint that is
        // not a ComponentSlot.
        entries.put((JComponent) component, (ComponentSlot) constraint);
    }

    /**
     * 绘制连接线
     *
     * @param panel 面板
     * @param g 图形上下文
     */
    public final void paintConnectors(JPanel panel, Graphics2D g)
    {
        // The connectors are drawn in a half-transparent dark blue (alpha 128 of 255) with a
        // 2-pixel stroke.
        g.setColor(new Color(0, 0, 64, 128));
        g.setStroke(new BasicStroke(2));
        // Subtracting the panel's absolute location from each component's absolute location puts
        // every line in the panel's own coordinates.
        Point absoluteLocation = ThresholdEvaluator.getAbsoluteLocation(panel);
        Iterator componentIterator = entries.keySet().iterator();

        while (componentIterator.hasNext()) {
            JComponent component;
            if ((component = (JComponent) componentIterator.next()).isVisible()) {
                ComponentSlot slot = (ComponentSlot) entries.get(component);
                JComponent parent = slot.component;

                Point componentLocation = ThresholdEvaluator.subtractPoints(
                        ThresholdEvaluator.getAbsoluteLocation(component),
                        absoluteLocation);

                Dimension componentSize = component.getSize();
                // The border is cast to LineBorder, so any other border type throws. With no
                // border the thickness is 0.
                LineBorder border = (LineBorder) component.getBorder();
                int thickness = border == null ? 0 : border.getThickness();

                Point parentLocation = ThresholdEvaluator.subtractPoints(
                        ThresholdEvaluator.getAbsoluteLocation(parent),
                        absoluteLocation);

                Dimension parentSize = parent.getSize();
                // The line runs vertically at the child's horizontal centre. It starts at y +
                // height + 1 - thickness: for y=10, height 30 and thickness 2 that is 39. It ends
                // one third of the way down the parent.
                int x = componentLocation.x + componentSize.width / 2;

                g.drawLine(
                        x,
                        componentLocation.y + componentSize.height + 1 - thickness,
                        x,
                        parentLocation.y + parentSize.height / 3);
            }
        }
    }
}
