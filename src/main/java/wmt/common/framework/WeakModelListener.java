/*
 * Forwards model changes to a listener held only weakly, so the wrapper does not keep it alive;
 * once it is collected, events are silently dropped.
 */
package wmt.common.framework;

import java.lang.ref.WeakReference;

public final class WeakModelListener implements ModelChangeListener
{
    private final WeakReference ref;

    public WeakModelListener(ModelChangeListener listener)
    {
        ref = new WeakReference(listener);
    }

    public final void modelChanged(ParameterEvent event)
    {
        ModelChangeListener listener;
        if((listener = (ModelChangeListener)ref.get()) != null)
            listener.modelChanged(event);
    }
}
