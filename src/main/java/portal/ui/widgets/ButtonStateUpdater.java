/*
 * Refreshes a yes/no radio pair of a RadioGroupField from its publishers. Selection and enabled
 * state come from value and onValue when the binder reports every input valid, and the captions
 * and tooltip come from three label publishers.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ButtonStateUpdater
    implements Notifiable
{


    public final void run()
    {
        if(field.binder.allValid())
        {
            field.yesButton.setSelected(((Boolean)field.value.getValue()).booleanValue());
            field.noButton.setSelected(!((Boolean)field.value.getValue()).booleanValue());
            field.yesButton.setEnabled(((Boolean)field.onValue.getValue()).booleanValue());
            field.noButton.setEnabled(((Boolean)field.onValue.getValue()).booleanValue());
        } else
        {
            // Selection is left as it was; only enabling is withdrawn while any bound input is
            // invalid.
            field.yesButton.setEnabled(false);
            field.noButton.setEnabled(false);
        }
        // A missing caption shows as three question marks rather than keeping stale text.
        if(field.firstLabel.hasValue())
            field.yesButton.setText((String)field.firstLabel.getValue());
        else
            field.yesButton.setText("???");
        if(field.secondLabel.hasValue())
            field.noButton.setText((String)field.secondLabel.getValue());
        else
            field.noButton.setText("???");
        // Without a third label, the tooltips from an earlier run stay in place.
        if(field.thirdLabel.hasValue())
        {
            field.yesButton.setToolTipText((String)field.thirdLabel.getValue());
            field.noButton.setToolTipText((String)field.thirdLabel.getValue());
        }
    }

    private RadioGroupField field;

    ButtonStateUpdater(RadioGroupField radioGroupField)
    {
        field = radioGroupField;
    }











}
