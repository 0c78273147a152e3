/*
 * Ties batches of models and tracker listeners to one owner object. register wires each batch to
 * its own TrackerDispatcher, signs the ServiceAvailability models up under the owner and remembers
 * all models; deregisterAll signs those off and forgets everything.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.Preconditions;

public final class ServiceBinder
{
    private static final Set registeredComponents = new HashSet();
    private final Object owner;
    private final Set components;

    public ServiceBinder(Object serviceOwner)
    {
        components = new HashSet();
        Preconditions.requireNonNull(serviceOwner);
        owner = serviceOwner;
    }

    public final void register(NamedModel models[], TrackerListener listeners[])
    {
        Preconditions.requireNoNullElements(models, false);
        Preconditions.requireNoNullElements(listeners, false);
        // A fresh dispatcher per call, so separate register calls track progress independently.
        TrackerDispatcher dispatcher = new TrackerDispatcher();
        for(int i = 0; i < listeners.length; i++)
            dispatcher.addListener(listeners[i]);

        for(int j = 0; j < models.length; j++)
            dispatcher.add(models[j]);

        // Listeners are added before commit so they get its start event; with no models, commit
        // also reports completion at once.
        dispatcher.commit();
        for(int k = 0; k < models.length; k++)
            if(models[k] instanceof ServiceAvailability)
            {
                ServiceAvailability service;
                (service = (ServiceAvailability)models[k]).registerServiceRequest2(owner, new ServiceEventListener(this, dispatcher, service));
            }

        // Stored in a set, so a model registered twice counts once in getComponentCount.
        components.addAll(Arrays.asList(models));
    }

    public final void deregisterAll()
    {
        // Iterates a copy, so deregistration callbacks may change the set; only stored components
        // that are ServiceAvailability are deregistered.
        for(Iterator iterator = (new ArrayList(components)).iterator(); iterator.hasNext();)
        {
            Object component = iterator.next();
            if(component instanceof ServiceAvailability)
                ((ServiceAvailability)component).deregisterServiceRequest2(owner);
        }

        components.clear();
        // A static set shared by every binder, so this clears it for all of them.
        registeredComponents.clear();
    }

    public final int getComponentCount()
    {
        return components.size();
    }
}
