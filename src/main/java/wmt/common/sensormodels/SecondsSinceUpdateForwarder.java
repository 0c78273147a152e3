package wmt.common.sensormodels;

import unnamed.FlagEvent;
import unnamed.ValueListener;

/**
 * Forwards changes seen by the tracker to the listeners of the
 * <var>SecondsSinceUpdateModel</var>
 */
final class SecondsSinceUpdateForwarder implements ValueListener {

   private SecondsSinceUpdateModel model;

   SecondsSinceUpdateForwarder(SecondsSinceUpdateModel model) {
      this.model = model;
   }

   /**
    * Any tracked parameter change is passed on as a model change, whatever the event.
    */
   public final void handle(final FlagEvent event) {
      model.notifyModelChangeListeners();
   }
}
