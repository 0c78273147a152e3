/*
 * Read-only boolean publisher backed by an internal FlagPublisher that starts at false. Publishers
 * and table model wrappers are stored in two maps, keyed by their delegate and by their unwrapped
 * object, through SetUtils.putIfAbsent. After each registration, refresh resubscribes the flag to
 * every key from both maps. The subscription uses one updater, wrapped once by the current
 * TransactionManager. Listener, ready, dirty and value calls all forward to the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

final class CompositeSubscriber implements Publisher
{
	final FlagPublisher publisher;
	final Map keyedPublishers;
	final Map valuedPublishers;

    private final Notifiable updater;
    
    public CompositeSubscriber()
	{
        super();
		this.publisher = new FlagPublisher();
		this.keyedPublishers = new HashMap();
		this.valuedPublishers = new HashMap();
		// This single updater is reused by every refresh and by flush, so all subscriptions share
		// the same transaction wrapping.
		this.updater = TransactionManager.current().wrap(new FlushDelegate(this));
		this.publisher.setValue(Booleans.valueOf(false));
	}

    public final Publisher register(GuardedPublisher p)
    {
        Publisher state = (Publisher)SetUtils.putIfAbsent(
                this.keyedPublishers, 
                p.getDelegate(), 
                p);
        
        refresh();
        return state;
    }

    private void refresh()
    {
        // Keys from both maps are merged into one array, so each subscription covers every
        // registered key and not just the new one; every key must be a Dependency, or toArray
        // throws ArrayStoreException.
        List paths = new ArrayList();
        paths.addAll(this.keyedPublishers.keySet());
        paths.addAll(this.valuedPublishers.keySet());
        this.publisher.subscribe(
                (Dependency[])paths.toArray(new Dependency[0]),
                this.updater);
    }

    public final TableModelWrapper register(TableModelWrapper m)
    {
        TableModelWrapper model = 
            (TableModelWrapper)SetUtils.putIfAbsent(
                    this.valuedPublishers, 
                    m.unwrap(), 
                    m);
        
        refresh();
        return model;
    }
    
    public final Diagnostics getDiagnostics()
    {
        return Diagnostics.EMPTY;
    }

    public final boolean isReady()
    {
        return this.publisher.isReady();
    }

    public final boolean isAsync()
    {
        return false;
    }

    public final void addListener(Notifiable t)
    {
        this.publisher.addListener(t);
    }

    public final boolean isDirty()
    {
        return this.publisher.isDirty();
    }

    public final void removeListener(Notifiable t)
    {
        this.publisher.removeListener(t);
    }

    final void flush()
	{
		this.updater.run();
	}

	/**
	 * Writes are refused: this returns false and leaves the flag untouched.
	 */
	public final boolean setValue(Object value)
	{
		return false;
	}

	public final Object getValue()
	{
		return (Boolean)this.publisher.getValue();
	}

}
