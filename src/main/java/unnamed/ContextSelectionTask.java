/*
 * Action that copies the context id of the selector's selected key into the panel's selection, or
 * clears that selection when nothing is selected.
 */
package unnamed;

import portal.config.circuits.ConnectableKey;
import portal.publishers.Publisher;

final class ContextSelectionTask
  implements Action
{
  private Publisher condition;
  private ProtectionEditPanel owner;
  
  ContextSelectionTask(ProtectionEditPanel context, Publisher networkModel)
  {
    this.owner = context;
    this.condition = networkModel;
  }
  
  public final void execute()
  {
    ConnectableKey o;
    if ((o = (ConnectableKey)this.owner.selector.getSelected()) != null)
    {
      // When the condition is bound and its Applicability rejects the key's context, the host
      // view's context selection is reset and the panel selection stays unchanged.
      if ((this.condition.isBound()) && (!((Applicability)this.condition.getValue()).applies(new FrameworkNode(o.getContextId()))))
      {
        this.owner.hostView.setContextSelection(null);
        return;
      }
      this.owner.selection.setValue(o.getContextId());
      return;
    }
    this.owner.selection.clear();
  }
}
