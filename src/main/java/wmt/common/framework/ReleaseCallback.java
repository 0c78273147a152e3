package wmt.common.framework;

import unnamed.Callback2;

/**
 * Submits the held ChoiceControl when run.
 */
final class ReleaseCallback implements Callback2
{
    private ChoiceControl target;

    ReleaseCallback(ChoiceControl choicecontrol)
    {
        target = choicecontrol;
    }

    public final void run()
    {
        target.submit();
    }
}
