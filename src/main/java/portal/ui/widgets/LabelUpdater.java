/*
 * Keeps a LiveValueField's label and value field in step with its publishers: any invalid binding
 * disables the label and resets the field, otherwise the formatted value is shown.
 */
package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.Preconditions;

final class LabelUpdater
  implements Notifiable
{
  private LiveValueField view;
  private Publisher value;
  private Publisher maxValue;

  LabelUpdater(LiveValueField view, Publisher value, Publisher maxValue)
  {
    this.view = view;
    this.value = value;
    this.maxValue = maxValue;
  }

  public final void update()
  {
    if (!view.binder.allValid())
    {
      view.label.setEnabled(false);
      view.reset();
      return;
    }

    String newText = this.view.format.format(this.value.getValue());

    // True when the text really changes; only then is the panel revalidated.
    boolean wasValid = !Preconditions.equalsNullSafe(newText, view.valueField.getText());

    // No max publisher means enabled; otherwise it must hold a Boolean.
    boolean validYet = maxValue == null || (Boolean)maxValue.getValue();

    view.panel.setComponentEnabled(this.view.valueField, validYet);

    this.view.valueField.setText(newText);
    this.view.label.setEnabled(validYet);

    if (wasValid)
    	view.panel.revalidate();
  }
}
