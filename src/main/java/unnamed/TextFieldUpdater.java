package unnamed;

import portal.publishers.Publisher;
import syviza.definition.ModulationType;

/**
 * Updates a panel's value field from a publisher when a condition holds.
 */
final class TextFieldUpdater implements Notifiable {
   /** Conditional value to determine when to show or hide value. */
   private final Publisher condition;
   /** Operand that retrieves the current value. */
   private final Publisher valueSource;
   private XpicPanel view;

   
   /**
    * Creates a new text field updater that updates with value if condition returns true.
    * @param v the panel to update
    * @param condition the condition for updates
    * @param valueSource the value to update with
    */
   public TextFieldUpdater(XpicPanel v, Publisher condition, Publisher valueSource) {
      this.view = v;
      this.condition = condition;
      this.valueSource = valueSource;
   }
   
   /**
    * Updates the value panel when the condition has a true value.
    */
   public final void call() {
      // Both publishers must be bound, and the condition must be true, before the value is
      // converted into a protocol value name.
      if(this.valueSource.isBound() && this.condition.isBound() && ((Boolean)this.condition.getValue()).booleanValue() == true) 
         view.valueField.setText(((ModulationType)ModulationType.modulationTypeMode.lookupOrInvalid(((Decimal)valueSource.getValue()).intValue())).toString());
      else 
         view.valueField.setText(AttributeKeys.VALUE_UNAVAILABLE.format(false));
   }
}
