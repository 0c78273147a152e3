package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;

/**
 * Passes the changes of several models on to one listener.
 */
final class ModelListenerBinder
{
    private final ModelChangeListener target;

    ModelListenerBinder(ModelChangeListener target)
    {
        this.target = target;
    }

    /** Listens to the source; the key tells this forwarder apart from the others. */
    final void bind(ModelChangeSource source, ForwarderKey key)
    {
        source.addModelChangeListener(new ModelListenerBinderForwarder(this, key));
    }

    static void handleModelChange(ModelListenerBinder binder, ParameterEvent event)
    {
        binder.target.modelChanged(event);
    }
}
