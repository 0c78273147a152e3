/*
 * Swing panel that shows how the expected module type of one scoped item compares with the type
 * found, with an action button for mismatches. Three publishers feed it: expected, found and a
 * status condition. A ComponentBinder attaches all three to the panel with a StatusRefresh
 * callback. access$800 rebuilds the label text, button text, tooltip and button placement from
 * their current values. Two highlight flags pick the background, and mouse handlers are spread
 * over every child except the action button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.ColorPalette;

/**
 * Panel for field statuses.
 */
public final class FieldStatusPanel implements CircuitItemHost {
   /**
    * Shared by every instance: a grey line border, and white as the background when neither
    * highlight is on.
    */
   private static Border defaultBorder = BorderFactory.createLineBorder(Color.GRAY);
   private static Color backgroundColor = Color.WHITE;

   /**
    * GridBag panel that holds the identifier labels, the message label, the value widget and the
    * action button.
    */
   final JPanel panel;
   private final IdentifierLabelPanel layoutHelper;

   /**
    * Holds the HTML text built by access$800; it is placed in the panel only when the context has
    * details and shows messages.
    */
   final JLabel messageLabel = new JLabel();

   private final portal.ui.widgets.ValueLabelWidget widget = new portal.ui.widgets.ValueLabelWidget();

   private final JPanel contentPanel = new JPanel(new BorderLayout());
   /**
    * Status condition; when it has a shown or FORCED value, its title replaces the comparison
    * text.
    */
   final portal.publishers.Publisher publisherH;
   final CircuitDisplayOptions context;

   /**
    * The primary highlight takes precedence over the secondary one when both are set.
    */
   private boolean primaryHighlight;
   private boolean secondaryHighlight;

   JButton actionButton = new JButton();
   /**
    * Remembers whether the button should show; addActionListener reapplies it, and access$800 sets
    * it true only for a mismatch.
    */
   boolean buttonVisible = true;
   final portal.publishers.Publisher publisherN;
   final portal.publishers.Publisher publisherO;

   private final FrameworkNode owner;
   final ActionListener buttonListener;

   /**
    * Public entry: derives the publisher factory and widget publisher from the scope, then chains
    * to the constructors below.
    */
   public FieldStatusPanel(Scope scope,
                           CircuitDisplayOptions context) {
      this(scope, new ContextComponentPublishers(scope), CellPanel.publisherFor(scope), context);
   }

   private FieldStatusPanel(Scope scope,
                            ContextComponentPublishers publisherFactory, portal.publishers.Publisher widgetPublisher,
                            CircuitDisplayOptions context) {
      // Expected, found and condition publishers all come from the same factory, in that order.
      this(scope, adapt(publisherFactory).getExpectedPublisher(), publisherFactory.getFoundPublisher(), publisherFactory
            .getConditionPublisher(), widgetPublisher, context);
   }

   /**
    * Does all the wiring; the fields must be assigned before the listener and binder below receive
    * this panel.
    */
   private FieldStatusPanel(Scope scope,
                            portal.publishers.Publisher expected, portal.publishers.Publisher found, portal.publishers.Publisher condition,
                            portal.publishers.Publisher widgetPublisher, CircuitDisplayOptions context) {
      this.panel = new JPanel(new GridBagLayout());
      this.owner = scope.getContext();
      this.publisherO = expected;
      this.publisherN = found;
      this.publisherH = condition;
      this.context = context;
      this.layoutHelper = new IdentifierLabelPanel(scope, context);

      this.contentPanel.setOpaque(false);
      this.widget.bind(widgetPublisher);

      panel.setBorder(defaultBorder);

      final JComponent labelsPane = layoutHelper.getComponent();
      // Identifier labels take column 0 across three rows and stretch vertically, leaving columns
      // 1 and 2 for content.
      final GridBagConstraints labelsConstraints =
            new GridBagConstraints(0, 0, 1, 3, 0.0, 1.0, GridBagConstraints.NORTH,
                                  GridBagConstraints.VERTICAL, new Insets(
                                  0, 0, 0, 0), 0, 0);
      panel.add(labelsPane, labelsConstraints);


      // Without details the panel holds only the identifier labels, unless access$800 later adds
      // the button.
      if(context.hasDetails()) {
         labelsPane.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1,
                                                              Color.GRAY));
         final JComponent content;
         // An empty label keeps the text cell's place in the grid when messages are hidden.
         if(context.showsMessage()) {
            content = messageLabel;
         } else {
            content = new JLabel();
         }
         // Text cell: column 1, rows 0 and 1, taking all extra width.
         panel.add(content, new GridBagConstraints(1, 0, 1, 2, 1.0, 0.0,
                                                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 3, 0, 2), 0,
                                                  0));
         // The value widget sits top right in column 2, row 0, at its natural size.
         panel.add(widget.getComponent(), new GridBagConstraints(2, 0, 1, 1,
                                                                0.0, 0.0,
                                                                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                                                                new Insets(
                                                                0, 0, 0,
                                                                2), 0, 0));
      }

      // Applies the initial white background, since both highlight flags start false.
      updateBackground();

      // The listener keeps this panel and the scope, so the fields above must already be set.
      buttonListener = new StatusButtonListener(this, scope);
      actionButton.addActionListener(buttonListener);

      // and watch
      new portal.ui.widgets.ComponentBinder().attach(
            new portal.publishers.Dependency[]{publisherH,
                                                    publisherO, publisherN},
            panel, new StatusRefresh(this));
   }

   /**
    * Converts the factory once before its publishers are read.
    */
   private static ContextComponentPublishers adapt(ContextComponentPublishers publisherFactory) {
      new portal.publishers.Constant(wmt.common.gui.utilities.Converters.FACTORY_CONVERTER.toMap(publisherFactory, false));
      // Returns the same factory so the calling constructor can read its publishers from it.
      return publisherFactory;
   }

   /**
    * Describes the given status in bold, with a special prefix for NPC.
    */
   private static String describeStatus(ModuleType currentStatus) {
      // For a non-NPC status the result is the word a, the label in bold and a closing bold tag.
      // For NPC, the formatted prefix replaces the opening part and the closing bold tag is still
      // appended.
      StringBuffer buf = new StringBuffer();
      if(currentStatus == ModuleType.NPC) {
         buf.append(AttributeKeys.NPC_PREFIX.format(false, new String[0]));
      } else {
         buf.append("a <b>");
      }
      buf.append(currentStatus.getLabel());
      buf.append("</b>");
      return buf.toString();
   }

   private void setTooltipText(String s) {
      // Wraps the text in a one-cell HTML table of width 200 so long tooltips break into lines.
      actionButton.setToolTipText("<html><table><tr><td width=\"200\">" + s
                                  + "</td></tr></table></html>");
   }

   /**
    * Hands each circuit type to the context's viewer, with this panel and the owning node; an
    * empty array does nothing.
    */
   public final void initialize(FrameworkNode fw,
                                ObserverRegistry r, wmt.common.framework.CircuitType[] bss) {
      for(wmt.common.framework.CircuitType bs : bss) {
         context.getViewer().handleSelection(r, this, fw, bs, owner);
      }
   }

   public final int getColumnWidth() {
      return 0;
   }

   public final JComponent getComponent() {
      return panel;
   }

   public final JComponent getEditor() {
      return null;
   }

   public final CircuitItemHost getParent() {
      return this;
   }

   public final portal.publishers.Publisher getPanel() {
      return new portal.publishers.Constant(new HashMap());
   }

   public final int getRowHeight() {
      return 0;
   }

   public final NameLabelPanel getRenderSettings() {
      return null;
   }

   /**
    * Each highlight change recolors the background at once through updateBackground.
    */
   public final void onCheckedChanged(boolean primaryHighlight) {
      this.primaryHighlight = primaryHighlight;
      updateBackground();
   }

   public final void onVisibilityChanged(boolean secondaryHighlight) {
      this.secondaryHighlight = secondaryHighlight;
      updateBackground();
   }

   /**
    * Update background with highlights changed.
    */
   private void updateBackground() {
      final Color c;
      // Primary wins: with both flags true the color is PrimaryTwo, not PrimaryThree.
      if(primaryHighlight) {
         c = ColorPalette.getColor("PrimaryTwo");
      } else if(secondaryHighlight) {
         c = ColorPalette.getColor("PrimaryThree");
      } else {
         c = backgroundColor;
      }
      panel.setBackground(c);
   }

   public final void addValueListener(Side x) {
   }

   public final void removeValueListener(Side x) {
   }

   /**
    * Adds the mouse handler to all components.
    */
   public final void onStyleChanged(MouseHandler vn) {
      // Adds the handler through the recursion below; onSizeChanged removes it the same way.
      addMouseListenersRecursively(panel, vn);
   }

   /**
    * Removes the mouse handler from all components.
    */
   public final void onSizeChanged(MouseHandler vn) {
      removeMouseListenersRecursively(panel, vn);
   }

   public final void addActionListener(ActionListener l) {
      // Visibility follows buttonVisible, so adding a listener while the types match keeps the
      // button hidden.
      actionButton.setVisible(buttonVisible);
      actionButton.addActionListener(l);
   }

   /**
    * Add Mouse Listeners to all of the components in this panel recursively.
    */
   private void addMouseListenersRecursively(JComponent component,
                                             MouseHandler l) {
      // The action button and anything inside it are skipped. Every other child must be a
      // JComponent, or the cast throws ClassCastException.
      if(component != actionButton) {
         component.addMouseListener(l);
         component.addMouseMotionListener(l);
         Component[] components = component.getComponents();
         for(int i = 0; i < components.length; i++) {
            addMouseListenersRecursively((JComponent) components[i], l);
         }
      }
   }

   /**
    * Remove Mouse Listeners from all of the components in this panel
    * recursively.
    */
   private void removeMouseListenersRecursively(JComponent component,
                                                MouseHandler l) {
      if(component != actionButton) {
         component.removeMouseListener(l);
         component.removeMouseMotionListener(l);
         Component[] components = component.getComponents();
         for(int i = 0; i < components.length; i++) {
            removeMouseListenersRecursively((JComponent) components[i], l);
         }
      }
   }

   @Override
   public final void setComponent(JComponent c) {
      // Replaces whatever the content panel held with c in its center.
      contentPanel.removeAll();
      contentPanel.add(c, BorderLayout.CENTER);
   }

   /**
    * Rebuilds the status text and the action button from the publishers.
    */
   static void access$800(FieldStatusPanel statusPanel) {
      // Runs on each rebuild. If either the expected or the found publisher lacks a value, the
      // label ends up as only the html wrapper and the button stays hidden.
      statusPanel.messageLabel.setFont(PortalLookAndFeel.getLabelFont());
      StringBuffer buffer = new StringBuffer();
      buffer.append("<html>");
      // Hidden first; it stays hidden unless the mismatch branch below makes it visible again.
      statusPanel.actionButton.setVisible(false);
      if(statusPanel.publisherO.hasValue() && statusPanel.publisherN.hasValue()) {
         ModuleType found = (ModuleType) statusPanel.publisherN.getPortable();
         ModuleType expected = (ModuleType) statusPanel.publisherO.getPortable();
         // A shown or FORCED condition overrides the comparison: the text is the bold condition
         // title followed by the found label, with no button.
         if(statusPanel.publisherH.hasValue()
               && (((StatusCondition) statusPanel.publisherH.getPortable()).isShown()
               || statusPanel.publisherH.getPortable() == StatusCondition.FORCED)) {
            buffer.append("<b>");
            buffer.append(((StatusCondition) statusPanel.publisherH.getPortable()).getTitle());
            buffer.append("</b>");
            buffer.append(found.getLabel());
            statusPanel.buttonVisible = false;
         } else if(expected == found) {
            buffer.append("<b>New:</b>");
            buffer.append(expected.getLabel());
            statusPanel.buttonVisible = false;
         } else {
            // From here on the types differ, so the button is styled, marked visible and shown.
            statusPanel.actionButton.setFont(PortalLookAndFeel.getLabelFont());
            statusPanel.actionButton.setMargin(new Insets(0, 4, 0, 4));
            statusPanel.buttonVisible = true;
            statusPanel.actionButton.setVisible(true);
            // Expected NONE means something was found where nothing was planned. The long sentence
            // needs a non-compact context; otherwise the short form is used.
            if(expected == ModuleType.NONE) {
               assert found != ModuleType.NONE;
               if(!statusPanel.context.isCompact() && !expected.isGeneric()) {
                  buffer.append(" " + AttributeKeys.UNEXPECTED_STATUS.format(false,
                        new String[]{describeStatus(found)}) + " ");
               } else {
                  buffer.append(AttributeKeys.UNEXPECTED_STATUS_SHORT.format(false, new String[0]));
               }
               // The button reads the found-button prefix, a space and the found label.
               statusPanel.actionButton.setText(AttributeKeys.FOUND_BUTTON_PREFIX.format(false, new String[0])
                     + " " + found.getLabel());
               statusPanel.setTooltipText(AttributeKeys.UNEXPECTED_TOOLTIP.format(false, new String[0]));
            } else if(found == ModuleType.NONE) {
               buffer.append(AttributeKeys.EXPECTED_STATUS.format(false,
                     new String[]{describeStatus(expected)}));
               if(!statusPanel.context.isCompact() && !expected.isGeneric()) {
                  buffer.append("<br>");
                  if(found.hasHint()) {
                     buffer.append(AttributeKeys.MISSING_HINT.format(false, new String[0]));
                  }
               }
               statusPanel.actionButton.setText(AttributeKeys.MISSING_BUTTON.format(false, new String[0]));
               statusPanel.setTooltipText(AttributeKeys.MISSING_TOOLTIP.format(false, new String[0]));
            } else {
               // Both types are set but differ: the found type is added after a line break unless
               // the context is compact or found is generic.
               buffer.append(AttributeKeys.EXPECTED_STATUS.format(false,
                     new String[]{describeStatus(expected)}));
               if(found != null) {
                  if(!statusPanel.context.isCompact() && !found.isGeneric()) {
                     buffer.append(" but<br>found ");
                     buffer.append(describeStatus(found));
                  }
                  statusPanel.actionButton.setText(AttributeKeys.FOUND_BUTTON_PREFIX.format(false, new String[0])
                        + " " + found.getLabel());
               }
               statusPanel.setTooltipText(AttributeKeys.MISMATCH_TOOLTIP.format(false, new String[0]));
            }
            // Clearing and then re-reading the preferred size lets Swing size the button for its
            // new text; setting it again fixes that size.
            statusPanel.actionButton.setPreferredSize(null);
            Dimension preferredSize = statusPanel.actionButton.getPreferredSize();
            statusPanel.actionButton.setPreferredSize(preferredSize);
         }
         // A generic expected or found type moves the button to a row of its own.
         boolean generic = expected.isGeneric() || (found != null && found.isGeneric());
         // In compact mode this rebuild never re-adds the button to the panel.
         if(!statusPanel.context.isCompact()) {
            // Removing before adding lets the new constraints take effect on every rebuild.
            statusPanel.panel.remove(statusPanel.actionButton);
            if(generic) {
               // Generic layout: row 2 from column 1 to the last column, anchored bottom right.
               statusPanel.panel.add(statusPanel.actionButton, new GridBagConstraints(1, 2, GridBagConstraints.REMAINDER, 1, 0.0, 1.0,
                                                                                     GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                                                                                     new Insets(2, 2, 2, 2), 0, 0));
            } else {
               // Otherwise column 2, row 1, below the value widget, anchored bottom left.
               statusPanel.panel.add(statusPanel.actionButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 1.0,
                                                                                     GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                                                                                     new Insets(0, 0, 2, 2), 0, 0));
            }
         }
      }
      buffer.append("</html>");
      statusPanel.messageLabel.setText(buffer.toString());
   }
}
