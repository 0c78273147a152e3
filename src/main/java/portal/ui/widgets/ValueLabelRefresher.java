/*
 * Shows a formatted value on a ValueLabelWidget's label, with status text as its tooltip, and
 * resets the label when the value is empty.
 */
package portal.ui.widgets;

import unnamed.Notifiable;
import unnamed.OptionalText;
import unnamed.Preconditions;

import portal.publishers.Publisher;

final class ValueLabelRefresher
    implements Notifiable
{

    public final void run()
    {
        if(!value.hasValue())
        {
            field.resetLabel();
        } else
        {
            // The tooltip gets the status text only when status holds an OptionalText whose
            // isPresent is false; otherwise it is cleared.
            field.label.setToolTipText(status.hasValue() && !((OptionalText)status.getValue()).isPresent() ? ((OptionalText)status.getValue()).getText() : null);
            String s = field.format.format(value.getValue());
            // Layout is revalidated only when the text really changes, since new text can change
            // the label's size.
            boolean flag = !Preconditions.equalsNullSafe(s, field.label.getText());
            field.panel.setComponentEnabled(field.label, true);
            field.label.setText(s);
            if(flag)
                field.panel.revalidate();
        }
    }

    private ValueLabelWidget field;
    private Publisher value;
    private Publisher status;


    ValueLabelRefresher(ValueLabelWidget circuit, Publisher dependency, Publisher dependency1)
    {

        field = circuit;
        value = dependency;
        status = dependency1;
    }
}
