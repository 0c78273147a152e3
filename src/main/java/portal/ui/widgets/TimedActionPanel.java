/*
 * Builds an action button with a hidden progress indicator beside it, and also provides static
 * helpers that assemble Swing layouts, mostly with 6-pixel gaps. A click goes to
 * ButtonClickListener, which shows the progress panel, updates flag and publishes to source.
 * TimedButtonEnabler sets the button's enabled state from enabledSource whenever the binder
 * notifies it. bind is the only place source and enabledSource are assigned, so it has to run
 * before the button is used. The package-visible fields are the state those two helpers read
 * through their reference to this panel.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import portal.config.ethernet.qos.ColorBar;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

import unnamed.AndOperator;
import unnamed.AttributeKeys;
import unnamed.DelayedRefreshPanel;
import unnamed.GuiManager;
import unnamed.IncrementOperation;
import unnamed.LocalizedString;
import unnamed.MnemonicManager;
import unnamed.Pair;
import unnamed.PublisherDebugPanel;
import unnamed.ToggleablePanel;

import wmt.common.app.AppBranding;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.IconLoader;
import wmt.common.gui.utilities.PortalLookAndFeel;

public class TimedActionPanel implements Widget {

    private ToggleablePanel container;
    JButton button;
    Publisher source;
    DelayedRefreshPanel progressPanel;
    FlagPublisher flag;
    Publisher enabledSource;
    private ComponentBinder binder;

    /**
     * flag starts from IncrementOperation.toBoolean(true) and the progress panel starts hidden.
     * The button takes grid cell (0,0) and grows horizontally, while the progress panel sits in
     * (1,0) with insets 3, 3, 0, 0.
     */
    public TimedActionPanel(String text, String tooltip) {
        container = new ToggleablePanel(new GridBagLayout());
        button = new JButton();
        flag = new FlagPublisher(IncrementOperation.toBoolean(true));
        binder = new ComponentBinder();
        button.setText(text);
        button.setToolTipText(tooltip);
        JButton button = this.button;
        LocalizedString name = AttributeKeys.buttonName;
        String[] args = new String[0];
        LocalizedString nameCopy = name;
        // The local variable shadows the field but refers to the same button, so the localized
        // name is set on the field's button.
        button.setName(name.format(false, args));
        button.addActionListener(new ButtonClickListener(this));
        progressPanel = new DelayedRefreshPanel();
        progressPanel.getComponent().setVisible(false);
        container.add(button,
                new GridBagBuilder(0, 0, (byte) 0).expandHorizontal().getConstraints());
        container.add(progressPanel.getComponent(),
                new GridBagBuilder(1, 0, (byte) 0).setInsets(3, 3, 0, 0).getConstraints());
    }

    public TimedActionPanel() {}

    public final void attachButton(MnemonicManager manager) {
        JButton button = this.button;
        MnemonicManager manager1 = manager;
        manager.registerButton(button, -1);
    }

    public final void bind(Publisher source, Publisher enabled) {
        this.source = source;
        // Combines the caller's publisher with GuiManager.getPublisherSource() through
        // AndOperator.andPair. TimedButtonEnabler later reads the combined value as a Boolean.
        enabledSource = AndOperator.andPair(enabled, GuiManager.getPublisherSource());
        // enabledSource must be assigned before binding, because TimedButtonEnabler reads that field.
        binder.bind(enabledSource, button, new TimedButtonEnabler(this));
        // The debug panel shows the action source, not the combined enabled source.
        PublisherDebugPanel.attachPublisher(button, source);
    }

    public final JComponent getComponent() {
        return container;
    }

    public final void setRunning(boolean running) {
        // Lets callers set flag directly, for example setRunning(false) when work ends. A click
        // sets it from toBoolean(false).
        flag.update(IncrementOperation.toBoolean(running));
    }

    public final JButton getButton() {
        return button;
    }

    /**
     * BorderLayout with 6-pixel horizontal and vertical gaps, the spacing shared by most helpers
     * below.
     */
    public static JPanel createBorderPanel() {
        return new JPanel(new BorderLayout(6, 6));
    }

    public static JPanel createFlowPanel(Component... components) {
        // Components are left-aligned and spaced 6 pixels apart horizontally and vertically.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));
        Component[] copy = components;
        int length = components.length;
        for (int i = 0; i < length; i++) {
            panel.add(copy[i]);
        }
        return panel;
    }

    /**
     * Returns the titled outer panel first and the inner panel second. Content goes into the inner
     * panel, whose 6-pixel empty border keeps it clear of the title frame.
     */
    public static Pair createTitledSection(String title) {
        JPanel panel = TimedActionPanel.createBorderPanel();
        JPanel inner = TimedActionPanel.createBorderPanel();
        panel.setBorder(BorderFactory.createTitledBorder(title));
        inner.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        panel.add(inner, "Center");
        return Pair.create(panel, inner);
    }

    public static JPanel createGridPanel(int rows, int columns) {
        return new JPanel(new GridLayout(rows, columns, 6, 6));
    }

    /**
     * Each side becomes a single grid row. The left row is placed west and the right row east, and
     * the center region stays empty, so the space between them grows as the panel widens.
     */
    public static JPanel createSplitPanel(JComponent[] left, JComponent[] right) {
        JPanel panel = TimedActionPanel.createRowPanel(left);
        JPanel panel1 = TimedActionPanel.createRowPanel(right);
        JPanel panel2;
        (panel2 = TimedActionPanel.createBorderPanel()).add(panel, "West");
        panel2.add(panel1, "East");
        return panel2;
    }

    public static JPanel createRowPanel(JComponent... components) {
        // A null array gives an empty default JPanel. A zero-length array yields GridLayout(1, 0),
        // whose column count then follows the components added later.
        if (components != null) {
            JPanel panel = TimedActionPanel.createGridPanel(1, components.length);
            JComponent[] copy = components;
            int length = components.length;
            for (int i = 0; i < length; i++) {
                panel.add(copy[i]);
            }
            return panel;
        }
        return new JPanel();
    }

    /**
     * The icon comes from ActionIcons.iconLoader for value. The tooltip is the prefix, one space,
     * the application's short name, then the suffix appended with no separator.
     */
    public static JLabel createLabel(Object value) {
        IconLoader loader = ActionIcons.iconLoader;
        Object value1 = value;
        IconLoader loader1 = loader;
        JLabel label;
        JLabel label1 = label = new JLabel(loader.loadIcon(value1, false));
        StringBuffer buffer = new StringBuffer();
        LocalizedString prefix = AttributeKeys.toolTipPrefix;
        String[] args = new String[0];
        LocalizedString prefix1 = prefix;
        StringBuffer buffer1 = buffer
                .append(prefix.format(false, args))
                .append(" ")
                .append(AppBranding.getApplicationShortName());
        LocalizedString suffix = AttributeKeys.toolTipSuffix;
        String[] args1 = new String[0];
        LocalizedString suffix1 = suffix;
        label1.setToolTipText(buffer1.append(suffix.format(false, args1)).toString());
        return label;
    }

    public static JPanel wrapNorth(JComponent component) {
        JPanel panel;
        (panel = new JPanel(new BorderLayout())).add(component, "North");
        return panel;
    }

    public static JPanel wrapCenter(JComponent component, int unused) {
        JPanel panel;
        (panel = new JPanel(new BorderLayout(6, 6))).add(component, "Center");
        return panel;
    }

    public static JPanel createPanel() {
        return new JPanel(new GridBagLayout());
    }

    public static void addRow(JPanel panel, JComponent left, JComponent right, int row, int span) {
        if (right == null) {
            // Without a right-hand component the left one spans both columns.
            panel.add(left,
                    new GridBagBuilder(0, row, (byte) 0)
                    .setPaddingFlags(false, false, true, true)
                    .setAnchorWest()
                    .setSpan(2, 1)
                    .getConstraints());
            return;
        }
        panel.add(left,
                new GridBagBuilder(0, row, (byte) 0)
                .setPaddingFlags(false, false, true, true)
                .setAnchorWest()
                .getConstraints());
        // The right component starts in column 1 and covers span columns, so span 3 covers columns
        // 1 to 3.
        panel.add(right,
                new GridBagBuilder(1, row, (byte) 0)
                .setPaddingFlags(false, false, true, true)
                .setSpan(span, 1)
                .getConstraints());
    }

    public static void addRowWithSpan(JPanel panel, JComponent left, JComponent right, int row) {
        // Always passes span 1, so the right component occupies column 1 only.
        TimedActionPanel.addRow(panel, left, right, row, 1);
    }

    public static JPanel wrapWest(Component component) {
        JPanel panel;
        (panel = new JPanel(new BorderLayout())).add(component, "West");
        return panel;
    }

    public static Component wrapNorthComponent(Component component) {
        JPanel panel;
        (panel = new JPanel(new BorderLayout())).add(component, "North");
        return panel;
    }

    public static JComponent wrapCenterOpaque(Component component) {
        JPanel panel;
        (panel = new JPanel(new BorderLayout())).add(component, "Center");
        // Non-opaque, so the parent's background shows around the wrapped component.
        panel.setOpaque(false);
        return panel;
    }

    public static JComponent createPair(Component first, Component second) {
        JPanel panel;
        (panel = TimedActionPanel.createBorderPanel()).add(first);
        panel.add(second, "East");
        return panel;
    }

    public static Dimension getSizeFor(boolean preferred, Component component) {
        if (preferred) {
            return component.getPreferredSize();
        }
        // false selects the minimum size, true the preferred size.
        return component.getMinimumSize();
    }

    public static Border createEmptyBorder() {
        return BorderFactory.createEmptyBorder(6, 6, 6, 6);
    }

    /**
     * Builds a header strip: a 4-pixel bar in the look-and-feel's SecondaryTwo color, the title in
     * the header font drawn in a darker shade of that color, then a second bar that stretches to
     * the right. The strip is added to cell (0,0) of the panel, spanning 4 columns with a 6-pixel
     * bottom inset.
     */
    public static void addHeader(JPanel panel, int row, LocalizedString title, int span) {
        String[] args = new String[0];
        LocalizedString titleCopy = title;
        String text = title.format(false, args);
        Color color = PortalLookAndFeel.getColor("SecondaryTwo");
        JPanel panel1;
        (panel1 = new JPanel(new GridBagLayout())).add(new ColorBar(color, 4), new GridBagBuilder(0, 0, (byte) 0).fillBoth().setInsets(0, 0, 0, 2).getConstraints());
        JLabel label;
        (label = new JLabel(text)).setFont(PortalLookAndFeel.getHeaderFont());
        label.setForeground(color.darker());
        panel1.add(label, new GridBagBuilder(1, 0, (byte) 0).getConstraints());
        panel1.add(new ColorBar(color, 4), new GridBagBuilder(2, 0, (byte) 0).fillHorizontalExpand().setInsets(0, 2, 0, 0).getConstraints());
        panel.add(panel1, new GridBagBuilder(0, 0, (byte) 0).setSpan(4, 1).fillVerticalExpandHorizontal().setInsets(0, 0, 6, 0).getConstraints());
    }
}
