/*
 * A model service whose view of an alarm descriptor comes from a map held by a publisher created
 * from the scope.
 */
package unnamed;

import java.util.Map;

import portal.publishers.Publisher;
import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.NamedStateHolder;

public final class MapBackedView extends ModelService
{
    private final Publisher cache;

    public final AlarmEntry getView(AlarmDescriptor alarmDescriptor)
    {
        // The AlarmEntry gets a null value both when the publisher has no value yet and when the
        // map has no entry for the descriptor.
        if(cache.hasValue())
            return new AlarmEntry(alarmDescriptor, (unnamed.AlarmDescriptor)((Map)cache.getValue()).get(alarmDescriptor));
        else
            return new AlarmEntry(alarmDescriptor, null);
    }

    public MapBackedView(NamedStateHolder namedStateHolder, Scope scope, AlarmAvailabilityComponent alarmAvailabilityComponent)
    {
        super(namedStateHolder, alarmAvailabilityComponent);
        cache = unnamed.AlarmDescriptor.create(scope);
        // The cache is registered with the service as a publisher.
        addPublisher(cache);
    }
}
