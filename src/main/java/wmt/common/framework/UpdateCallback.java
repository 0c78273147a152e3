/*
 * Notifiable that, when run, takes the value shown by the ChoiceControl's view and stores it in
 * the control through setValue.
 */
package wmt.common.framework;

import unnamed.Notifiable;

final class UpdateCallback implements Notifiable
{
    private ChoiceControl target;

    UpdateCallback(ChoiceControl choicecontrol)
    {
        target = choicecontrol;
    }

    public final void run()
    {
        target.setValue(target.view.getValue());
    }
}
