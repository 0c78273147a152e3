/*
 * Runs a RadioButtonPanel's three refresh steps once its selection and value sources are ready.
 */
package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Refreshes a <code>RadioButtonPanel</code> once its selection and value sources are valid.
 */
final class UpdateChecker implements Notifiable
  {
   private RadioButtonPanel owner;

   UpdateChecker(RadioButtonPanel owner)
    {
     this.owner = owner;
    }

   public final void update()
    {
     // Returns without change until the selection source exists, its value (a Publisher) is valid
     // and the value source exists and is valid.
     if (owner.selectionSource == null ||
       !((Publisher)owner.selectionSource.getValue()).isValid() ||
       owner.valueSource == null || !owner.valueSource.isValid())
        return;
     // The three steps run in this order on each qualifying notification.
     RadioButtonPanel.access$1000(owner);
     RadioButtonPanel.access$1100(owner);
     RadioButtonPanel.access$1200(owner);
    }
  }
