package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import unnamed.Preconditions;

/**
 * Base class for services that are also models and notify listeners of model
 * changes.
 * 
 */
public abstract class AbstractModel extends AbstractService
        implements ServiceAvailability
{
    /**
     * Change events are sent through this, except while coalescing, when they are stored.
     */
    private final ModelChangeSupport _modelChangeEventSupport = new ModelChangeSupport();

    private List _monitoredWhenSubscribedModels = null;

    // models that will always be monitored (regardless of whether they have subscribers).
    private List _alwaysMonitoredModels = null;
    private ModelChangeListener _monitoredModelChangeListener = null;
    private WeakModelListener _weakMonitoredModelChangeListener = null;

    // Set this option to coalesce model change events for this model.
    private boolean _coalescing = false;
    private final List _coalescedEvents = new ArrayList();
    private boolean _notifyOnStartListening = true;
    /** True while a change of a monitored model is passed on (onMonitoredModelChange). */
    boolean reading;

    public AbstractModel(NamedStateHolder parent)
    {
        super(parent);
    }

    /**
     * Determine whether the model is 'valid'; by default, this is whether the
     * service is available.
     */
    public boolean isModelValid()
    {
        return isServiceAvailable();
    }

    public final void checkModelValid() throws FrameworkException
    {
        if (!isModelValid())
        {
            throw new FrameworkException(getName());
       }
    }

    public final void addModelChangeListener(ModelChangeListener listener)
    {
        _modelChangeEventSupport.addModelChangeListener(listener);
    }

    public final void removeModelChangeListener(ModelChangeListener listener)
    {
        _modelChangeEventSupport.removeModelChangeListener(listener);
    }

    public String toString()
    {
        String typeName = getClass().getName();
        StringBuffer name = new StringBuffer();
        // 46 is the character '.', so this keeps only the simple class name.
        name.append(typeName.substring(typeName.lastIndexOf(46) + 1));
        name.append("(\"");
        name.append(getName());
        name.append("\")");
        name.append('@');
        name.append(Integer.toHexString(hashCode()));
        return name.toString();
    }

    /**
     * Notify a {@link ModelChangeListener Model Change Listeners} of an unspecified
     * change having occurred.
     */
    public void notifyModelChangeListeners()
    {
        fireModelChangeEvent((String)null, null);
    }

    /**
     * Notify a {@link ModelChangeListener Model Change Listeners} of a change
     * having occurred to a value with the given <var>fieldName_</var> within the
     * context of this object.
     *
     * @param fieldName_
     *        the name of the property.
     * @param value_
     *        the new value.
     */
    public void notifyModelChangeListeners(String fieldName_, Object value_)
    {
        fireModelChangeEvent(fieldName_, value_);
    }

    /**
     * Notifies listeners of a change having occurred, as described by the event_.
     */
    protected final void notifyModelChangeListeners(ParameterEvent event_)
    {
        fireModelChangeEvent(event_);
    }

    /**
     * Copies every parameter of the given event into a new event whose source is this model.
     */
    public final void notifyModelChangeListenersNewSource(ParameterEvent event_)
    {
        ParameterEvent event = createModelChangeEvent();
        for (int i = 0; i < event_.getCount(); ++i)
        {
            event.setParameter(event_.getNameAt(i), event_.getValueAt(i));
        }
        fireModelChangeEvent(event);
    }

    private void fireModelChangeEvent(final String fieldName_, final Object value_)
    {
        final ParameterEvent event = createModelChangeEvent();

        if (fieldName_ != null)
        {
            event.setParameter(fieldName_, value_);
        }

        fireModelChangeEvent(event);
    }

    /**
     * An invalid model first asks for its service to start, and then the event is still fired or
     * stored.
     */
    private void fireModelChangeEvent(final ParameterEvent event_)
    {
        if (!(isModelValid()))
        {
            shouldStartService();
        }
        assert event_ != null;
        if (!_coalescing)
		{
        	// The listeners (screens, view models) are told on the event thread, where Swing and
        	// the screens run; a change made on another thread (a reply read on the connection's
        	// thread, a timer) reaches them from there.
        	if (SwingUtilities.isEventDispatchThread())
        		_modelChangeEventSupport.fireEvent(event_);
        	else
        		SwingUtilities.invokeLater(() -> _modelChangeEventSupport.fireEvent(event_));
		} else
		{
            _coalescedEvents.add(event_);
		}
    }

    /**
     * Adds a model that this model listens to. The model is monitored only while
     * this model listens to its monitored models.
     *
     * @param mcSource_ The model to be listened to.
     */
    protected final void addMonitoredModel(NamedModel mcSource_)
    {
        addMonitoredModel(mcSource_, true);
    }

    /**
     * Adds a model that this model listens to.
     *
     * @param mcSource_ The model to be listened to.
     * @param subscribeWhenSubscribed_ whether the model is listened to only while
     *                                 this model listens to its monitored models,
     *                                 or always through a weak listener.
     */
    protected final void addMonitoredModel(NamedModel mcSource_, boolean subscribeWhenSubscribed_)
    {
        Preconditions.requireNonNull(mcSource_);
		if (_monitoredWhenSubscribedModels == null) {
			_monitoredWhenSubscribedModels = new ArrayList();
			_monitoredModelChangeListener = new ModelChangeForwarder(this);
			_weakMonitoredModelChangeListener = new WeakModelListener(
					_monitoredModelChangeListener);
		}
        if (_alwaysMonitoredModels == null) {
            _alwaysMonitoredModels = new ArrayList();
        }
        if (subscribeWhenSubscribed_)
        {
            _monitoredWhenSubscribedModels.add(mcSource_);
        } else
        {
            _alwaysMonitoredModels.add(mcSource_);
            mcSource_.addModelChangeListener(_weakMonitoredModelChangeListener);
        }
    }

    /**
     * Enables or disables the notification fired for each monitored model once
     * listening to monitored models starts.
     * 
     * @param notifyOnStartListening_
     *        whether to notify on start.
     */
    protected final void setNotifyOnStartListening(boolean notifyOnStartListening_)
    {
        _notifyOnStartListening = notifyOnStartListening_;
    }

    /**
     * Starts listening to the models monitored when subscribed, and notifies for
     * every monitored model.
     */
    protected final void startListeningToMonitoredModels()
    {
        if (_monitoredWhenSubscribedModels != null)
        {
            assert _monitoredModelChangeListener != null;
            for (int i = 0; i < _monitoredWhenSubscribedModels.size(); ++i)
            {
                NamedModel source = (NamedModel)_monitoredWhenSubscribedModels.get(i);
                source.addModelChangeListener(_monitoredModelChangeListener);
                notifyOnStartup(source);
            }
        }
        if (_alwaysMonitoredModels != null)
        {
            for (Iterator it = _alwaysMonitoredModels.iterator(); it.hasNext();)
            {
                NamedModel source = (NamedModel)it.next();
                notifyOnStartup(source);
            }
        }
    }
    
    private void notifyOnStartup(NamedModel source)
    {
        if (_notifyOnStartListening)
        {
            // The startup event uses the monitored model as its source, so onMonitoredModelChange
            // can tell the models apart.
            ParameterEvent event = new ParameterEvent(source, source.getName());
            readMonitoredModelChange(event);
        }
    }

    /**
     * Stops listening to the models monitored when subscribed.
     */
    protected final void stopListeningToMonitoredModels()
    {
        if (_monitoredWhenSubscribedModels != null)
        {
            assert _monitoredModelChangeListener != null;
            for (int i = 0; i < _monitoredWhenSubscribedModels.size(); ++i)
            {
                ModelChangeSource source = (ModelChangeSource)_monitoredWhenSubscribedModels.get(i);
                source.removeModelChangeListener(_monitoredModelChangeListener);
            }
        }
    }

    /**
     * Called for changes of the monitored models. Default implementation is
     * empty. Subclasses should override if required.
     * 
     * @param Event_
     *        the change event.
     */
    protected void onMonitoredModelChange(ParameterEvent Event_)
    {
        //empty by default
    }

    /** Passes on a change of a monitored model, known meanwhile as a value read (reading), not an edit. */
    final void readMonitoredModelChange(ParameterEvent event)
    {
        boolean wasReading = reading;
        reading = true;
        try {
            onMonitoredModelChange(event);
        } finally {
            reading = wasReading;
        }
    }

    /**
     * Turning coalescing off merges all stored events into one, fires it if any exist, and clears
     * the store. Turning it on only starts storing.
     */
    protected final void setCoalesceModelChanges(boolean coalesce_)
    {
        _coalescing = coalesce_;
        if (!_coalescing)
        {
            assert !_coalescing;
            if (_coalescedEvents.size() > 0)
            {
                ParameterEvent event = createModelChangeEvent();
                for (int i = 0; i < _coalescedEvents.size(); ++i)
                {
                    event.copyFrom((ParameterEvent)_coalescedEvents.get(i));
                }
                fireModelChangeEvent(event);
            }
            _coalescedEvents.clear();
        }
    }

    private void ensureMonitoredModelsSupportAvailable()
    {
        if (_monitoredWhenSubscribedModels == null)
        {
            _monitoredWhenSubscribedModels = new ArrayList();
            _monitoredModelChangeListener = new ModelChangeForwarder(this);
            _weakMonitoredModelChangeListener = new WeakModelListener(_monitoredModelChangeListener);
        }
        if (_alwaysMonitoredModels == null)
        {
            _alwaysMonitoredModels = new ArrayList();
        }
    }

    private ParameterEvent createModelChangeEvent()
    {
        return new ParameterEvent(this, getName());
    }

    /**
     * Fires any coalesced events if
     * <code>_coalescing</code> is set false.
     */
    private void fireCoalescedEvents()
    {
        assert !(_coalescing);
        if(_coalescedEvents.size() > 0)
        {
            ParameterEvent event = createModelChangeEvent();
            for(int i=0; i < _coalescedEvents.size(); ++i)
            {
                event.copyFrom((ParameterEvent)_coalescedEvents.get(i));
            }
            fireModelChangeEvent(event);
        }
        _coalescedEvents.clear();
    }

    /* Unsubscribes the weak listener from the always monitored models.
     */
    protected void finalize()
    {
        if(_alwaysMonitoredModels != null)
        {
            Iterator it = _alwaysMonitoredModels.iterator();
            while (it.hasNext())
            {
                NamedModel model = (NamedModel)it.next();
                if (model != null)
                {
                	model.removeModelChangeListener(_weakMonitoredModelChangeListener);
                }
            }
        }
    }
}
