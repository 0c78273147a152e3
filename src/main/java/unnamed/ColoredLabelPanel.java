/*
 * A circuit-list item made of a panel holding one icon label, whose background shows the highlight
 * and selection state. The constructor lays out the label and has the HierarchyWatcher watch the
 * panel and label under the AND of a filtered channel publisher and the circuit's state publisher.
 * initialize registers selection handling through the source's viewer, once for each given circuit
 * type and then for ETHERNET_TDM with the circuit. onCheckedChanged and onVisibilityChanged set
 * the two flags and recolour the label. Many of the CircuitItemHost methods return null or zero,
 * or do nothing.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Publisher;

public final class ColoredLabelPanel implements CircuitItemHost {
   /**
    * Background used when the item is neither highlighted nor selected.
    */
   private static final Color DEFAULT_BACKGROUND = new Color(15263976);
   private final JPanel panel;
   private final JLabel label;
   private final portal.ui.widgets.HierarchyWatcher widget;
   private final Scope context;
   private final portal.config.circuits.CircuitKind circuit;
   private final CircuitDisplayOptions source;
   private boolean highlighted;
   private boolean selected;

   public ColoredLabelPanel(Scope context, portal.config.circuits.CircuitKind circuit, CircuitDisplayOptions source, boolean flag) {
      this.panel = new JPanel(new GridBagLayout());
      this.label = new JLabel(wmt.common.gui.utilities.ActionIcons.CIRCUIT_LABEL.getIcon());
      this.widget = new portal.ui.widgets.HierarchyWatcher();
      this.context = context;
      this.circuit = circuit;
      this.source = source;
      this.panel.add(this.label, (new wmt.common.gui.utilities.GridBagBuilder(0, 0, (byte)0)).setInsets(1, 0, 0, 1).getConstraints());
      // The panel stays transparent while the label is opaque, so the colour set in
      // updateBackground shows only on the label.
      this.panel.setOpaque(false);
      this.label.setOpaque(true);
      // The filter receives this item and the constructor's flag.
      Publisher channels = ChannelSet.createFilteredPublisher(context, new ChannelFilter(this, flag));
      this.widget.watchComponents(AndOperator.and(channels, XpicPanel.buildStatePublisher(context, circuit)), this.panel, this.label);
      // Both flags start false, so the label begins with DEFAULT_BACKGROUND.
      this.updateBackground();
   }

   /**
    * Listeners are attached to the label, not the panel, so only events over the label reach the
    * handler.
    */
   public final void onStyleChanged(MouseHandler handler) {
      this.label.addMouseListener(handler);
      this.label.addMouseMotionListener(handler);
   }

   public final int getColumnWidth() {
      return 0;
   }

   public final JComponent getComponent() {
      return this.panel;
   }

   public final Publisher getPanel() {
      return null;
   }

   public final JComponent getEditor() {
      return null;
   }

   public final CircuitItemHost getParent() {
      return null;
   }

   public final NameLabelPanel getRenderSettings() {
      return null;
   }

   public final int getRowHeight() {
      return 0;
   }

   public final void initialize(FrameworkNode node, ObserverRegistry registry, wmt.common.framework.CircuitType[] types) {
      // A null registry skips only this removal; it is still passed to the viewer calls below.
      if (registry != null) {
         registry.removeObject(this);
      }

      // With an empty types array, only the ETHERNET_TDM call after the loop runs.
      for (int i = 0, count = types.length; i < count; ++i) {
         wmt.common.framework.CircuitType type = types[i];
         this.source.getViewer().handleSelection(registry, this, node, type, this.context.getContext());
      }

      this.source.getViewer().handleSelectionOf(registry, this, node, wmt.common.framework.CircuitType.ETHERNET_TDM, this.circuit);
   }

   public final void addValueListener(Side side) {
   }

   public final void setComponent(JComponent component) {
   }

   public final void removeValueListener(Side side) {
   }

   public final void onSizeChanged(MouseHandler handler) {
   }

   public final void onCheckedChanged(boolean highlighted) {
      this.highlighted = highlighted;
      this.updateBackground();
   }

   public final void onVisibilityChanged(boolean selected) {
      this.selected = selected;
      this.updateBackground();
   }

   /**
    * Highlight takes precedence over selection: highlighted and selected together give PrimaryTwo,
    * and selected alone gives PrimaryThree.
    */
   private void updateBackground() {
      Color color;
      if (this.highlighted) {
         color = wmt.common.gui.utilities.ColorPalette.getColor("PrimaryTwo");
      } else if (this.selected) {
         color = wmt.common.gui.utilities.ColorPalette.getColor("PrimaryThree");
      } else {
         color = DEFAULT_BACKGROUND;
      }

      this.label.setBackground(color);
   }
}
