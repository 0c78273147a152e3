package wmt.common.sensormodels;

import unnamed.FlagEvent;
import unnamed.RangedLongValue;
import unnamed.ValueListener;

/**
 * Responds to the receipt of a new value for the parameter
 * of interest
 */
final class ReadingCountListener implements ValueListener {

   private RangedLongValue source;
   private SecondsSinceUpdateModel model;

   ReadingCountListener(SecondsSinceUpdateModel model, RangedLongValue source) {
      this.model = model;
      this.source = source;
   }

   /**
    * Copies the new count into the exposed value, then recomputes the age so it restarts with each
    * reading.
    */
   public final void handle(final FlagEvent event) {
      model.readingCount.setValue(source.getValue());
      model.updateAge();
   }
}
