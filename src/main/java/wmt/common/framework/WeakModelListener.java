package wmt.common.framework;

import java.lang.ref.WeakReference;

/**
 * Holds its listener weakly, so registration does not keep it alive.
 */
public final class WeakModelListener implements ModelChangeListener
{
    private final WeakReference ref;

    public WeakModelListener(ModelChangeListener modelchangelistener)
    {
        ref = new WeakReference(modelchangelistener);
    }

    public final void modelChanged(ParameterEvent parameterevent)
    {
        ModelChangeListener modelchangelistener;
        // Events that arrive after the listener is collected are silently dropped.
        if((modelchangelistener = (ModelChangeListener)ref.get()) != null)
            modelchangelistener.modelChanged(parameterevent);
    }
}
