/*
 * Notifiable that, when run, calls submit on the ChoiceControl given at construction.
 */
package wmt.common.framework;

import unnamed.Notifiable;

final class ReleaseCallback implements Notifiable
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
