/*
 * Refreshes a TagRulePanel's summary label and its add and remove buttons each time it is
 * notified. It reads the panel's enabled and visible sources, each holding a List, and passes them
 * to TagRulePanel.summarize to fill localized messages.
 */
package portal.config.ethernet.qos;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.LocalizedString;

final class ButtonVisibilityUpdater implements Notifiable {
   private TagRulePanel view;

   ButtonVisibilityUpdater(TagRulePanel view) {
      this.view = view;
   }

   public final void update() {
      boolean hasEnabled;
      boolean hasVisible;
      // When the panel's updater reports an invalid input, all three controls are hidden and
      // neither list source is read.
      if(!view.updater.allValid()) {
         view.iconLabel.setVisible(false);
         view.removeButton.setVisible(false);
         view.addButton.setVisible(false);
         return;
      }

      hasEnabled = !((List)view.enabledSource.getValue()).isEmpty();
      hasVisible = !((List)view.visibleSource.getValue()).isEmpty();
      if(hasEnabled) {
         JLabel label = view.iconLabel;
         LocalizedString text = AttributeKeys.ENABLED_SUMMARY;
         // This branch summarizes the enabled list; the other summarizes the visible list.
         String[] arguments = new String[]{TagRulePanel.summarize(view, (List)view.enabledSource.getValue())};
         label.setText(text.format(false, arguments));
      } else {
         JLabel label = view.iconLabel;
         LocalizedString text = AttributeKeys.DISABLED_SUMMARY;
         String[] arguments = new String[]{TagRulePanel.summarize(view, (List)view.visibleSource.getValue())};
         label.setText(text.format(false, arguments));
      }

      // The label shows when either list has entries. Both button texts are set even while a
      // button is hidden, so the text is current when the button is shown again.
      view.iconLabel.setVisible(hasEnabled || hasVisible);
      view.removeButton.setVisible(hasEnabled);
      JButton removeButton = view.removeButton;
      String[] removeArguments = new String[]{TagRulePanel.summarize(view, (List)view.enabledSource.getValue())};
      removeButton.setText(AttributeKeys.REMOVE_BUTTON_TEXT.format(false, removeArguments));
      view.addButton.setVisible(hasVisible);
      JButton addButton = view.addButton;
      String[] addArguments = new String[]{TagRulePanel.summarize(view, (List)view.visibleSource.getValue())};
      addButton.setText(AttributeKeys.ADD_BUTTON_TEXT.format(false, addArguments));
   }
}
