/*
 * Inverts a wrapped MessageFilter: an alarm event is accepted only when the filter rejects the
 * event's value, and rejects returns true for a date the filter does not accept. The label goes to
 * ModelBase.
 */
package wmt.common.components;

import unnamed.MessageFilter;

public final class ExclusionFilter extends ModelBase implements ItemFilter
{
    private final MessageFilter filter;

    public ExclusionFilter(String label, MessageFilter filter)
    {
        super(label);

        this.filter = filter;
    }

    public final boolean accepts(wmt.common.sensormodels.AlarmEvent item)
    {
        return !filter.accepts(item.getValue());
    }

    public final boolean rejects(wmt.common.framework.ZonedDate input)
    {
        return !filter.accepts(input);
    }
}
