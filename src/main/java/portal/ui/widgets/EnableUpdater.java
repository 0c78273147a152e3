/*
 * Refreshes a bound button whenever its dependencies change: the button is enabled only when every
 * target operand is bound and the status publisher's text is present. Nothing happens while the
 * button has no binding.
 */
package portal.ui.widgets;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RawRegistry;

import unnamed.Notifiable;
import unnamed.OptionalText;

final class EnableUpdater
  implements Notifiable
{
  private Operand[] targets;
  private Publisher status;
  private ButtonWidget owner;

  EnableUpdater(ButtonWidget owner, Operand[] targets, Publisher status)
  {
    this.owner = owner;
    this.targets = targets;
    this.status = status;
  }

  public final void update()
  {
    if (this.owner.binding == null) {
      return;
    }

    this.owner.button.setEnabled((RawRegistry.allBound(this.targets)) && (((OptionalText)this.status.getValue()).isPresent()));

    // A non-blank status becomes the tooltip; otherwise the button's own text is shown.
    if ((this.status.hasValue()) && (((OptionalText)this.status.getValue()).isNotBlank()))
      this.owner.button.setToolTipText(((OptionalText)this.status.getValue()).getText());
    else
      this.owner.button.setToolTipText(this.owner.text);
  }
}
