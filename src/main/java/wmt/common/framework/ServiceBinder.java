package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.Preconditions;

/**
 * Registers an owner's models with services, reporting progress through one TrackerDispatcher per
 * register call.
 */
public final class ServiceBinder
{
    private static final Set registeredComponents = new HashSet();
    private final Object owner;
    private final Set components;

    public ServiceBinder(Object obj)
    {
        components = new HashSet();
        Preconditions.requireNonNull(obj);
        owner = obj;
    }

    public final void register(NamedModel anamedmodel[], TrackerListener atrackerlistener[])
    {
        // Neither array may hold null elements.
        Preconditions.requireNoNullElements(anamedmodel, false);
        Preconditions.requireNoNullElements(atrackerlistener, false);
        TrackerDispatcher trackerdispatcher = new TrackerDispatcher();
        for(int i = 0; i < atrackerlistener.length; i++)
            trackerdispatcher.addListener(atrackerlistener[i]);

        for(int j = 0; j < anamedmodel.length; j++)
            trackerdispatcher.add(anamedmodel[j]);

        // Committed before the service requests, so the start event already counts every model.
        trackerdispatcher.commit();
        for(int k = 0; k < anamedmodel.length; k++)
            if(anamedmodel[k] instanceof ServiceAvailability)
            {
                ServiceAvailability serviceavailability;
                (serviceavailability = (ServiceAvailability)anamedmodel[k]).registerServiceRequest2(owner, new ServiceEventListener(this, trackerdispatcher, serviceavailability));
            }

        components.addAll(Arrays.asList(anamedmodel));
    }

    public final void deregisterAll()
    {
        // Iterates a copy, so deregistration callbacks may change the set; only stored components
        // that are ServiceAvailability are deregistered.
        for(Iterator iterator = (new ArrayList(components)).iterator(); iterator.hasNext();)
        {
            Object obj = iterator.next();
            if(obj instanceof ServiceAvailability)
                ((ServiceAvailability)obj).deregisterServiceRequest2(owner);
        }

        components.clear();
        // Clears the shared static set for all binders, not only this one.
        registeredComponents.clear();
    }

    public final int getComponentCount()
    {
        return components.size();
    }
}
