/*
 * Refreshes the owning panel on every notification, with no conditions.
 */
package unnamed;

final class UpdateTrigger
  implements Notifiable
{
  private CircuitHighlightPanel owner;
  
  UpdateTrigger(CircuitHighlightPanel paramCircuitHighlightPanel)
  {
    this.owner = paramCircuitHighlightPanel;
  }
  
  public final void update()
  {
    this.owner.refresh();
  }
}
