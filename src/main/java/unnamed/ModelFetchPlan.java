package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.ComponentModel;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

/**
 * Fetches a plan of models through a session: callers open the models they need, then start the
 * fetch; when it ends the handler gets a {@link NamedEvent} named {@link NamedEvent#LABEL} on
 * success, "SuccessWithWarning" when some models reported problems, or "Failure".
 */
public final class ModelFetchPlan implements TrackerListener
{
    private final ManagedSession session;
    private ModelSet result = new ModelSet();
    private ChangeHandler handler;
    private boolean running;
    private boolean finished;
    private final List warnings = new ArrayList();

    /**
     * @param framework     The component model the plan is for.
     * @param session       The session that opens and fetches the models.
     * @param fetching      Not used.
     */
    public ModelFetchPlan(ComponentModel framework, ManagedSession session, boolean fetching)
    {
        this.session = session;
    }

    public ModelFetchPlan(boolean shared, ComponentModel framework, ManagedSession session, boolean fetching)
    {
        this(framework, session, fetching);
    }

    /**
     * Opens the models named by the descriptors for a component (or the session's own models when it
     * is null) and adds them to the plan.
     */
    public ModelSet openPlan(ModelDescriptor[] descriptors, ProtectableComponent component)
    {
        final ModelSet models = session.open(descriptors, component);
        result.addAll(models);
        return models;
    }

    /** @return The models of the plan. */
    public ModelSet getResult()
    {
        return result;
    }

    /** Empties the plan. */
    public void resetResult()
    {
        result = new ModelSet();
    }

    /** Fetches the plan's models; the handler is told when it ends. */
    public void start(ChangeHandler handler)
    {
        this.handler = handler;
        warnings.clear();
        running = true;
        finished = false;
        session.dispatch(this, result, new TrackerListener[] {this});
    }

    /** Drops the fetch (running or finished). */
    public void stop()
    {
        running = false;
        finished = false;
        session.release(this);
    }

    public boolean isRunning()
    {
        return running;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void trackerEventArrived(ProgressEvent event)
    {
        if (!running) {
            return;
        }
        if (event.hasKeys() && !event.isFailed()) {
            warnings.addAll(Arrays.asList(event.getKeys()));
        }
        if (!event.isFinished()) {
            return;
        }
        running = false;
        finished = true;
        final NamedEvent result;
        if (event.isFailed()) {
            result = new NamedEvent(this, "Failure", event.getKeys());
        } else if (warnings.isEmpty()) {
            result = new NamedEvent(this, NamedEvent.LABEL);
        } else {
            result = new NamedEvent(this, "SuccessWithWarning", (String[]) warnings.toArray(new String[warnings.size()]));
        }
        if (handler != null) {
            handler.handleEvent(result);
        }
    }
}
