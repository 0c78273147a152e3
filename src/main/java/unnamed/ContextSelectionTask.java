package unnamed;

import portal.config.circuits.CircuitContext;
import portal.publishers.Publisher;

final class ContextSelectionTask
  implements Action
{
  private Publisher condition;
  private SettingsPanel7 owner;
  
  ContextSelectionTask(SettingsPanel7 context, Publisher networkModel)
  {
    this.owner = context;
    this.condition = networkModel;
  }
  
  public final void execute()
  {
    CircuitContext o;
    // With no selected context the selection is cleared.
    if ((o = (CircuitContext)this.owner.selector.getSelectedValue()) != null)
    {
      // A bound condition that does not apply to the chosen context resets the host view and
      // leaves the selection unchanged; an unbound condition always selects it.
      if ((this.condition.isBound()) && (!((Applicability)this.condition.getValue()).applies(new FrameworkNode(o.getContextId()))))
      {
        this.owner.hostView.reset();
        this.owner.hostView.setContext((CircuitContext)null);
        return;
      }
      this.owner.selection.select(o.getContextId());
      return;
    }
    this.owner.selection.clear();
  }
}
