package unnamed;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppSettings;

/**
 * A combo box model filled from the stored values.  The selection must be saved explicitly.
 */
public final class PersistedComboBoxModel extends DefaultComboBoxModel {
   /**
    * Shown in the list only when no stored value exists; null is rejected at construction.
    */
   private final String name;

   public PersistedComboBoxModel(String defaultValue) {
      Preconditions.requireNonNull(defaultValue);
      this.name = defaultValue;
   }

   /**
    * Replaces the whole list, so a previous selection that is no longer stored disappears.
    */
   public final void reload() {
      this.removeAllElements();
      Iterator values = AppSettings.distinctValues();

      while(values.hasNext()) {
         String value = (String)values.next();
         assert value != null;

         this.addElement(value);
      }

      // fall back to the default value when nothing is stored
      if (this.getSize() == 0) {
         this.addElement(this.name);
      }

   }

   /**
    * Writes the current selection; a null or non-String selection is caught only with assertions
    * enabled.
    */
   public final void saveSelection() {
      Object selected = this.getSelectedItem();
      assert selected instanceof String;

      AppPreferences.setCurrentAddress((String)selected);
   }
}
