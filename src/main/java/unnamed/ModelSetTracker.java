package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.Set;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.NamedModel;
import wmt.common.framework.ParameterEvent;

/**
 * Watches the models handed to a panel while the panel is started, and tells the panel of each
 * change through the model-change method it wrote (onModelChange, onModelChanged or onChange,
 * taking the changed model and the event). A panel that wrote none is not told.
 */
final class ModelSetTracker implements ModelChangeListener
{
    private static final Notifiable.Implementation HANDLER = new Notifiable.Implementation(void.class,
        new Class[] {ModelChangeSource.class, ParameterEvent.class},
        new String[] {"onModelChange", "onModelChanged", "onChange"}, BasePanel.class, true);

    private final BasePanel panel;
    private final Set models = new LinkedHashSet();
    private boolean started;

    ModelSetTracker(BasePanel panel)
    {
        this.panel = panel;
    }

    /** Watches the models of the set too. */
    public final void add(ModelSet set)
    {
        NamedModel[] added = set.getModels();
        for (int i = 0; i < added.length; i++) {
            if (added[i] != null && models.add(added[i]) && started) {
                added[i].addModelChangeListener(this);
            }
        }
    }

    public final void start()
    {
        if (started) {
            return;
        }
        started = true;
        for (Iterator i = models.iterator(); i.hasNext(); ) {
            ((NamedModel) i.next()).addModelChangeListener(this);
        }
        // The models were made ready before the panel listened: it is told of each once, so it
        // shows their state now and not at their next change only; with no change (null), which
        // the panels take as one to show all of it (a table bound and filled).
        for (Iterator i = new ArrayList(models).iterator(); i.hasNext(); ) {
            tell(i.next(), null);
        }
    }

    public final void stop()
    {
        if (!started) {
            return;
        }
        started = false;
        for (Iterator i = models.iterator(); i.hasNext(); ) {
            ((NamedModel) i.next()).removeModelChangeListener(this);
        }
    }

    public final void modelChanged(ParameterEvent event)
    {
        tell(event.getSource(), event);
    }

    private void tell(Object source, ParameterEvent event)
    {
        if (started && HANDLER.nameIn(panel) != null) {
            HANDLER.invoke(panel, source instanceof ModelChangeSource ? source : null, event);
        }
    }
}
