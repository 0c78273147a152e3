package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Diagnostics;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import syviza.definition.ObjectDef;

/**
 * This class performs the loading of sensor values using a protocol factory instance.
 * 
 */
public final class SensorLoader
{
    /**
     * Create a SensorLoader that gets its data through the given protocol factory.
     * 
     */
    public SensorLoader(ProtocolFactory pf, Locatable locatable, ObjectDef[] objectIds, Notifiable callback)
    {
        _protocolFactory = pf;
        _locatable = locatable;
        _objectIds = objectIds;
        _callback = callback;
    }

    /**
     * Assign the level passed to the table key when the loader is not running.
     * 
     * @param level
     *            the non-negative level.
     */
    public final synchronized void setLevel(int level)
    {
        assert (level >= 0);
        _level = level;
    }

    /**
     * Get the level passed to the table key when the loader is not running.
     * 
     * @return the level.
     */
    private synchronized int getLevel()
    {
        return _level;
    }

    /**
     * Assign the running flag; when set, a plain table key is used.
     * 
     * @param runContinually
     *            the running flag.
     */
    public final synchronized void setRunning(boolean runContinually)
    {
    	_running = runContinually;
    }

    /**
     * Get the running flag.
     * 
     * @return the running flag.
     */
    public final synchronized boolean isRunning()
    {
        return _running;
    }
    
    /**
     * Mark this loader as ready; the argument is ignored.
     */
    public final void markReady(boolean isReady)
    {
        // Once set, the flag stays true; calls with false do not clear it.
        _isReady = true;
    }
    
    /**
     * Create the publisher through the protocol factory, subscribe the listener to it and notify the callback.
     */
    public final void start()
    {
        ContextId id = ContextId.from(_locatable.getLocation());

        final TableObjectKey oid;
        // A running loader uses a plain key; otherwise the level and the ready flag go into the
        // key.
        if (isRunning()) {
            oid = TableObjectKey.createPlain(id, _objectIds);

        } else {
            oid = TableObjectKey.createWithFlags(id, _objectIds, getLevel(), _isReady, true);
        }
        
        // Each call creates a new publisher; the previous one is unsubscribed before being
        // replaced.
        if (_publisher != null) {
            _publisher.removeListener(_listener);
        }
        _publisher = _protocolFactory.tableFor(oid);
        _publisher.addListener(_listener);
        
        // The callback is told about the update only after subscribing, so it can read the new
        // publisher.
        _callback.update();
    }
    
    /**
     * Unsubscribe the listener from the publisher.
     */
    public final void stop()
    {
        // Must follow start, since _publisher stays null until then.
        _publisher.removeListener(_listener);
    }

    public final boolean isLoaded()
    {
        return _publisher.isBound();
    }

    public final int getState()
    {
        return _publisher.getRowCount();
    }

    public final Object getValueAt(int rowIndex, ObjectDef oid)
    {
        return _publisher.getValue(rowIndex, oid);
    }
    
    public final Diagnostics getData()
    {
        return _publisher.getState();
    }

    /**
     * Assembles an array of strings that describe an error condition in this loader.
     * 
     * @return array of error strings.
     */
    public final String[] getErrorMessage()
    {
        final StringBuffer callerName = new StringBuffer();
        // No separator goes before the diagnostics message, so it follows the prefix directly.
        callerName.append("Sensor Failed to load").append(_publisher.getState().getMessage());
        
        // The second entry is always an empty string.
        return new String[] { callerName.toString(), "" };
    }
    
    //Declare master associations
    private final ForwardingCallback _listener = new ForwardingCallback(this);
    private final ProtocolFactory _protocolFactory;
    private final Locatable _locatable;
    private final ObjectDef[] _objectIds;
    
    //Declare master associations
    Notifiable _callback;
    
    //Declare local member variable declarations
    private int _level = 0;
    private boolean _running = false;
    private boolean _isReady = false;
    private ColumnTable _publisher;
}
