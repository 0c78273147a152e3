package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ComponentModel;
import wmt.common.framework.ContextId;
import wmt.common.framework.NamedLocation;
import wmt.common.framework.Locations;
import wmt.common.framework.StatusListener;
import syviza.definition.ObjectDef;

/**
 * Queue which performs deferred processing of results, given a
 * text-emitting sink component and a model which provides table
 * row attributes.  Results are flushed once both the sink and a valid
 * model are available, otherwise they are queued until then.
 */
public final class DeferredRequestQueue
        implements ResultListener
{
    /**
     * Posts the result if model and sink are available.
     * Otherwise queues value, and registers as listener to model.
     *
     * @param context current device scope
     * @param query   response data
     * @param result  result text
     */
    public void onResult(
            final ContextId context,
            final ObjectDef[] query,
            final String result)
    {
        final TributaryValueSource src =
                new TributaryValueSource(this, context, query, result);

        // Ready means a sink is set and a model is set and valid; otherwise the result waits and a
        // model listener is attached.
        if (isReady())
        {
            sink.enqueue(src.toRow());
        } else
        {
            pending.add(src);
            attachListener();
        }
    }

    /**
     * Sets the model; listens to it while it is not valid, otherwise
     * flushes the pending results.
     *
     * @param cx model to use
     */
    public void setModel(final ComponentModel cx)
    {
        this.model = cx;

        // A change from a null model to an invalid one attaches a listener; any other case tries
        // to flush.
        if (!model.isModelValid() && modelListener == null)
        {
            attachListener();
        } else
        {
            flushPending();
        }
    }

    /**
     * Listens for changes in the model, and performs deferred
     * processing for a new change should it occur.
     */
    private void attachListener()
    {
        if (model == null || modelListener != null)
        {
            return;
        }

        modelListener = new ReadyListener(this);
        model.addListener(modelListener);
    }

    /**
     * Sets the result display component.
     *
     * @param provider consumer of text and table values
     */
    public void onNotice(final MessageDialog provider)
    {
        sink = provider;
        flushPending();
    }

    /**
     * Posts pending values to component provided it is set,
     * otherwise does nothing.
     */
    final void flushPending()
    {
        if (!isReady())
        {
            return;
        }

        // The listener is dropped once ready, so later invalidity is not watched until a new
        // result arrives.
        model.removeListener(modelListener);
        modelListener = null;

        if (pending.size() > 0)
        {
            // three lines per queued result
            final String[] values =
                    new String[pending.size() * 3];

            // Each result fills a block of three slots. Example: 2 pending results fill 6 slots,
            // the second at slots 3 to 5; a result with more than three lines would overlap the
            // next block.
            int row = 0;
            for (Iterator it = pending.iterator(); it.hasNext(); row++)
            {
                final TributaryValueSource src = (TributaryValueSource) it.next();
                final String[] line = src.toRow();

                for (int j = 0; j < line.length; j++)
                {
                    values[row * 3 + j] = line[j];
                }
            }

            sink.enqueue(values);
            pending.clear();
        }
    }

    /**
     * Returns <code>true</code> if dependent values are available.
     */
    private boolean isReady()
    {
        return sink == null ||
                model == null ||
                !model.isModelValid() ?
                false : true;
    }

    /**
     * Resolves the location of a context, directly when the context
     * allows it, otherwise through the model.
     */
    final wmt.common.framework.NamedItem locate(final ContextId context)
    {
        // The model is used only when the context carries no location of its own, and a missing
        // model throws here.
        if (context.hasLocation())
        {
            return Locations.forContext(context);
        }
        return model.findComponent(context).getLocation();
    }

    /**
     * Entity to receive result value.
     */
    private MessageDialog sink;

    /**
     * Model providing rows of values to process.
     */
    ComponentModel model;

    /**
     * Sequence of results that are deferred until their dependent
     * value has been assigned.
     */
    private List pending = new ArrayList();

    private StatusListener modelListener;
}
