/*
 * Builds a panel with a titled checkbox bound to the model's root output, which a HierarchyWatcher
 * ties to a content area. The content area holds a ring chart of up to sixteen lanes and, for each
 * active channel, a colored label and a 0–16 spinner. Binders attach refresh handlers to the
 * model's outputs and type list. rebuildContent recreates the content area from the current
 * channels, and updateLane shows or hides one lane in the chart. Both helpers are static and take
 * the panel, so other classes in the package can drive them.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import unnamed.IntValue;
import portal.publishers.Publisher;
import portal.publishers.PublisherSource;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.SlotSelectorWidget;
import portal.publishers.Constant;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;

public final class ColorCodedPanel {
    static final Icon ringIcon = ActionIcons.ring.getIcon();
    static final Icon ringIconAlt = ActionIcons.ringAlt.getIcon();
    /**
     * Lane colors cycle through these six, darkened by colorFor.
     */
    static final Color[] palette = new Color[]{Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};
    private final CheckBoxField nameField;
    private final ToggleablePanel topPanel;
    final ToggleablePanel contentPanel;
    final LinkBundle model;
    final LaneChart ringView;
    final JLabel statusLabel;
    static final Insets padding = new Insets(6, 6, 0, 6);

    /**
     * Wraps the index modulo the palette size, so index 7 gives darkened orange and index 12
     * darkened red.
     */
    static Color colorFor(int index) {
        return palette[index % palette.length].darker();
    }

    public final JComponent getComponent() {
        return this.topPanel;
    }

    public ColorCodedPanel(LinkBundle model, MnemonicManager mnemonics) {
        this.nameField = new CheckBoxField(AttributeKeys.colorPanelTitle.toText(false, new String[0]), (String) null);
        this.topPanel = new ToggleablePanel(new BorderLayout());
        this.contentPanel = new ToggleablePanel(new GridBagLayout());
        StringBuffer buffer = new StringBuffer();
        // The status text states the sixteen-lane limit that also sizes the ring chart and bounds
        // each spinner.
        this.statusLabel = new JLabel(buffer.append(AttributeKeys.laneLimitText.toText(false, new String[0])).append(" ").append(16).append(".").toString());
        this.model = model;
        this.ringView = new LaneChart(16);
        this.ringView.hide(false);
        this.ringView.getCanvas().setPreferredSize(new Dimension(100, 100));
        this.nameField.getComponent().setName(AttributeKeys.colorPanelName.toText(false, new String[0]));
        this.nameField.addToAt(mnemonics, 83);
        this.topPanel.add(this.contentPanel, "Center");
        this.topPanel.add(this.nameField.getComponent(), "North");
        Publisher output = model.getRootOutput();
        this.nameField.bind(output);
        new HierarchyWatcher(output, this.topPanel, this.contentPanel);
        (new ComponentBinder()).attach(this.model.collectOutputs(), this.statusLabel, new RingIconUpdater(this));
        (new ComponentBinder()).attach(this.model.getTypes(), this.contentPanel, new OwnerRefreshTask(this));
    }

    /**
     * Clears the content area and re-adds the chart canvas, one label and spinner per active
     * channel placed by a FieldIndexMap, and the status label on a lower row. It then validates so
     * the new layout takes effect.
     */
    static void rebuildContent(ColorCodedPanel panel) {
        panel.contentPanel.removeAll();
        panel.contentPanel.add(panel.ringView.getCanvas(), new GridBagBuilder(2, 1, (byte) 0).setSpan(1, 4).toGridBagConstraints());
        ChannelGridPlacer layout = new FieldIndexMap(panel.model, 1, 3, 1);
        PortalChannel[] lanes = panel.model.activeItems();
        for (int i = 0; i < lanes.length; i++) {
            PortalChannel lane = lanes[i];
            LabelPanel label = new LabelPanel(lane);
            SlotSelectorWidget spinner;
            (spinner = new SlotSelectorWidget()).getCombo().getTextField2().setColumns(2);
            spinner.bind(new Constant(new Decimal(0)), new Constant(new Decimal(16)), new Constant(new Decimal(1)), lane.getTargetValue());
            panel.contentPanel.add(label, new GridBagBuilder(layout.resolve(lane)).setAnchorCenter().setInsets(padding).expand().toGridBagConstraints());
            panel.contentPanel.add(spinner.getComponent(), new GridBagBuilder(layout.resolveDefault(lane)).setAnchorCenter().setInsets(padding).expand().toGridBagConstraints());
            new HierarchyWatcher(lane.getActiveFlag(), panel.contentPanel, label);
            // Port channels use their position as color index; other channels count down from the
            // end, offset by the palette size times the primary count. With 2 primaries, 3 lanes
            // and i = 0 that is 6·2 + 3 − 0 − 1 = 14, which colorFor maps to darkened yellow.
            int colorIndex = !lanes[i].getSlot().isPort()
                    ? palette.length * panel.model.getPrimaryCount() + lanes.length - i - 1
                    : i;
            label.setEnabledBackground(colorFor(colorIndex));
            (new ComponentBinder()).attach(new PublisherSource[]{lane.getEnabledValue(), lane.getTargetValue()}, panel.contentPanel,
                    new LaneColorListener(panel, lane, colorIndex));
        }
        panel.contentPanel.add(panel.statusLabel, new GridBagBuilder(0, 20, (byte) 0).setRelativeWidth().setInsets(new Insets(12, 0, 0, 0)).toGridBagConstraints());
        panel.contentPanel.validate();
    }

    /**
     * Shows the lane at the given index in its palette color and position, or hides it when not
     * visible.
     */
    static void updateLane(ColorCodedPanel panel, int index, boolean visible, int position) {
        Color color = colorFor(index);
        if (visible) {
            panel.ringView.showLane(index, color, position, null);
            return;
        }
        panel.ringView.hideLane(index);
    }
}
