package unnamed;

import java.util.List;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.BitRateType;
import wmt.common.framework.LineCode;
import wmt.common.framework.ServiceCondition;

/**
 * Task that updates the toggles of a settings panel from the selected value.
 */
final class TributaryOptionsChecker
   implements Notifiable {

   /**
    * Panel to update.
    */
   private TributarySettingsPanel owner;
   /**
    * Validity check.
    */
   private ComponentBinder filter;
   /**
    * Provider of slot lists.
    */
   private AggregateBuilder loader;
   /**
    * Source of the selected value.
    */
   private Publisher publisher;

   /**
    * Creates a task that updates the toggles of a settings panel.
    *
    * @param owner     panel to update
    * @param validator validity check
    * @param loader    provider of slot lists
    * @param source    publisher of selection source
    */
   TributaryOptionsChecker(TributarySettingsPanel owner,
                ComponentBinder validator,
                AggregateBuilder loader,
                Publisher source) {

      this.owner = owner;
      this.filter = validator;
      this.loader = loader;
      this.publisher = source;
   }

   /**
    * Updates the toggles of every row when all items are valid.
    */
   public final void refresh() {
      // Nothing changes unless every bound item is valid.
      if (filter.allValid()) {
         // The selected value is read twice, once for each list, and is cast to BitRateType.
         List slotsC = loader.serviceConditions(
            (BitRateType) publisher.getValue(),
            TransportType.NONE);
         List slotsB = loader.lineCodes(
            (BitRateType) publisher.getValue(),
            TransportType.NONE);

         // Every row gets both toggles updated; toggle C uses ServiceCondition.NONE and toggle B
         // uses LineCode.NONE.
         for (int i = 0; i < owner.state.getRowCount(); i++) {
            owner.updateToggle(
               slotsC, i, TributarySettingsPanel.toggleC,
               ServiceCondition.NONE);
            owner.updateToggle(
               slotsB, i, TributarySettingsPanel.toggleB,
               LineCode.NONE);
         }
      }
   }
}
