/*
 * Builds one settings row: the item's title on the left, its value label in the centre, and on the
 * right a click-action widget beside a boolean summary of the primary publisher. Separate binders
 * update the value label from the item's state and refresh the click action when the primary or
 * tertiary publisher changes. Each handler holds this row.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.ui.widgets.BooleanWidget;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ValueLabelWidget;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ItemRowPanel
{
   public ItemRowPanel(ChannelSettings item)
   {
      panel = new JPanel(new BorderLayout(Y_SPACING, Y_SPACING));
      actionPanel = new JPanel(new BorderLayout(Y_SPACING, Y_SPACING));
      summary = new BooleanWidget();

      this.item = item;

      JLabel nameLabel = new JLabel(item.getDataRef().getTitle());
      JLabel valueLabel = new JLabel(item.getDataRef().getValue());

      panel.add(nameLabel, BorderLayout.WEST);
      panel.add(valueLabel, BorderLayout.CENTER);
      panel.add(actionPanel, BorderLayout.EAST);

      ComponentBinder binder = new ComponentBinder();
      binder.attach(this.item.getState(), valueLabel, new ValueLabelUpdater(this, valueLabel, item));

      ValueLabelWidget clickAction = new ValueLabelWidget(this.item.getSecondary());

      binder = new ComponentBinder();
      binder.attach(this.item.getPrimary(), panel, new WidgetRefreshHandler(this, clickAction));

      binder = new ComponentBinder();
      binder.attach(this.item.getTertiary(), panel, new WidgetRefreshTask(this, clickAction));

      actionPanel.add(clickAction.getComponent(), BorderLayout.WEST);

      // The summary displays its true and false states with texts taken from AttributeKeys.
      summary = new BooleanWidget(this.item.getPrimary(), AttributeKeys.BOOLEAN_TRUE_TEXT.getText(false),
                                  AttributeKeys.BOOLEAN_FALSE_TEXT.getText(false));

      actionPanel.add(summary.getComponent(), BorderLayout.EAST);
      // The background is set last so that every child added above receives it too.
      ComponentUtils.setBackgroundRecursively(panel, PortalLookAndFeel.getPanelBackground());
   }

   public final JComponent getComponent()
   {
      return panel;
   }

   // The action is always shown when the data ref asks for it; otherwise only while the primary publisher holds true.
   static void updateClickActionVisibility(ItemRowPanel rowPanel, ValueLabelWidget clickAction)
   {
      boolean visible = true;

      if (!rowPanel.item.getDataRef().isAlwaysVisible())
      {
         // hasValue is tested first, so an empty primary publisher leaves the action hidden.
         visible = rowPanel.item.getPrimary().hasValue() && (Boolean) rowPanel.item.getPrimary().getValue();
      }

      clickAction.getComponent().setVisible(visible);
   }

   private final JPanel panel;
   private final JPanel actionPanel;
   /**
    * Package-private so updateClickActionVisibility can read it from the row passed in.
    */
   final ChannelSettings item;
   private BooleanWidget summary;
   private static final int Y_SPACING = 3;
   private static final Insets CELL_INSETS = new Insets(0, 3, 0, 3);
}
