/*
 * Stacks components in a single column inside a panel, with a hidden status icon on the left, and
 * reports anchor points on that panel. When a channel state is given, its enabled and target
 * publishers are bound to the panel with a tooltip updater. Colour and mnemonic changes reach only
 * LabelPanel children. Readiness, visibility and slot queries are answered from the channel state,
 * while the container methods act on the wrapping panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class LabeledPanel implements PositionSource {
   /**
    * Fully transparent: an alpha of 0 with the alpha flag set.
    */
   static final Color transparent = new Color(0, true);
   public static final Color accentColor;
   public static final Color secondaryColor;
   final PortalChannel state;
   final ToggleablePanel core = new ToggleablePanel(new BorderLayout());
   private final JLabel statusLabel = new JLabel();
   private final JComponent[] components;

   static {
      (accentColor = new Color(4159675)).darker();
      // Read once from the portal look and feel under the key SecondaryTwo, when the class loads.
      secondaryColor = PortalLookAndFeel.getColor("SecondaryTwo");
   }

   public LabeledPanel(PortalChannel state) {
      // Defaults to a single LabelPanel built from the same state.
      this(state, new LabelPanel(state));
   }

   /**
    * A null state only skips the binding; getPoint, isReady, getBounds and isVisible still read
    * the state, so they need a non-null one.
    */
   public LabeledPanel(PortalChannel state, JComponent... components) {
      this.state = state;
      this.components = components;
      this.statusLabel.setDoubleBuffered(false);
      this.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
      this.statusLabel.setForeground(Color.WHITE);
      this.statusLabel.setOpaque(false);
      this.statusLabel.setIcon(wmt.common.gui.utilities.ActionIcons.statusIcon.getIcon());
      this.statusLabel.setVisible(false);
      this.core.setOpaque(false);
      this.core.add(this.createComponentPanel(), "Center");
      this.core.add(this.statusLabel, "West");
      if (this.state != null) {
         portal.ui.widgets.ComponentBinder binder;
         (binder = new portal.ui.widgets.ComponentBinder()).bind(new portal.publishers.Publisher[]{this.state.getEnabledValue(), this.state.getTargetValue()}, this.core, new ProgressTooltipUpdater(this));
      }

   }

   private JPanel createComponentPanel() {
      JPanel panel = new JPanel(new GridBagLayout());

      for(int i = 0; i < this.components.length; ++i) {
         // Each component takes its own row i in column 0, so three components land in rows 0, 1
         // and 2.
         panel.add(this.components[i], (new wmt.common.gui.utilities.GridBagBuilder(0, i, (byte)0)).fillVerticalExpandHorizontal().getConstraints());
      }

      return panel;
   }

   public final Point getPoint() {
      Rectangle bounds = this.core.getBounds();
      // The anchor is at the panel's vertical middle, on its left edge for a left-side slot and
      // its right edge otherwise: bounds (10, 20, 100, 40) give (10, 40) or (110, 40).
      int i = this.state.getContext().isLeftSide() ? bounds.x : bounds.x + bounds.width;
      int i1 = bounds.y + bounds.height / 2;
      return new Point(i, i1);
   }

   public final Point getBottomCenter() {
      Rectangle bounds = this.core.getBounds();
      // Bounds (10, 20, 100, 40) give (60, 60).
      int i = bounds.x + bounds.width / 2;
      int i1 = bounds.y + bounds.height;
      return new Point(i, i1);
   }

   public final JComponent getContainer() {
      return this.core;
   }

   public final PortalChannel getState() {
      return this.state;
   }

   public final void setComponentColor(Color color) {
      JComponent[] items;
      int count = (items = this.components).length;

      // Children that are not LabelPanel instances are skipped.
      for(int index = 0; index < count; ++index) {
         JComponent component;
         if ((component = items[index]) instanceof LabelPanel) {
            ((LabelPanel)component).setEnabledBackground(color);
         }
      }

   }

   public final void setComponentValue(int i) {
      JComponent[] items;
      int count = (items = this.components).length;

      for(int index = 0; index < count; ++index) {
         JComponent component;
         if ((component = items[index]) instanceof LabelPanel) {
            ((LabelPanel)component).setMnemonic(i);
         }
      }

   }

   public final void setContainerVisible(boolean z) {
      this.core.setVisible(z);
   }

   public final void hideIcon() {
      this.setIconVisible(false);
   }

   public final void setContainerEnabled(boolean z) {
      this.core.setEnabled(z);
   }

   public final void setIconVisible(boolean z) {
      this.statusLabel.setVisible(z);
   }

   public final boolean isContainerVisible() {
      return this.core.isVisible();
   }

   public final boolean isReady() {
      return this.state.isActive();
   }

   /**
    * Returns the state's context slot, not pixel bounds; geometry comes from getPoint or the
    * container.
    */
   public final Slot getBounds() {
      LabeledPanel self = this;
      return self.state.getContext();
   }

   /**
    * Answers from the state's enabled flag, not from the container's visibility, which
    * isContainerVisible reports.
    */
   public final boolean isVisible() {
      LabeledPanel self = this;
      return self.state.isEnabled();
   }
}
