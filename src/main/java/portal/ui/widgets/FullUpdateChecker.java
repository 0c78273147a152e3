package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Refreshes a <code>RadioButtonPanel</code> and its enabled state once its selection,
 * value and enabled sources are valid.
 * @see UpdateChecker
 */
final class FullUpdateChecker implements Notifiable
  {
   private RadioButtonPanel owner;

   FullUpdateChecker(RadioButtonPanel owner)
    {
     this.owner = owner;
    }

   /**
    * Same as UpdateChecker, but also requires a valid enabled source before updating the enabled
    * state last.
    */
   public final void update()
    {
     if (owner.selectionSource == null ||
       !((Publisher)owner.selectionSource.getValue()).isValid() ||
       owner.valueSource == null || !owner.valueSource.isValid() ||
       owner.enabledSource == null || !owner.enabledSource.isValid())
        return;
     RadioButtonPanel.access$1000(owner);
     RadioButtonPanel.access$1100(owner);
     RadioButtonPanel.access$1200(owner);
     owner.updateEnabledState();
    }
  }
