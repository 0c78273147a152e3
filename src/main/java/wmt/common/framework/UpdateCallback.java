package wmt.common.framework;

import unnamed.Callback2;

/**
 * Closes the control's view and stores the returned value as its new value.
 */
final class UpdateCallback implements Callback2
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
