/*
 * Mirrors the total-readings parameter into the model's readingTotal and refreshes the model's age
 * on each change.
 */
package wmt.common.sensormodels;

import unnamed.FlagEvent;
import unnamed.RangedLongValue;
import unnamed.ValueListener;

final class ReadingTotalListener implements ValueListener {

   /**
    * handle ignores its event and reads this parameter's current value.
    */
   private RangedLongValue source;
   private SecondsSinceUpdateModel model;

   ReadingTotalListener(SecondsSinceUpdateModel model, RangedLongValue source) {
      this.model = model;
      this.source = source;
   }

   public final void handle(final FlagEvent event) {
      model.readingTotal.setValue(source.getValue());
      model.updateAge();
   }
}
