package unnamed;

import java.util.List;

import portal.alarms.alarmactions.AlarmActionRowBuilder;

/**
 * Row builder that always returns the row given on construction.
 * 
 */
final class ConstantActionProvider implements AlarmActionRowBuilder
{
    private final portal.publishers.Row value;
    
    ConstantActionProvider(final portal.publishers.Row value)
    {
        super();
        this.value = value;
    }
    
    public portal.publishers.Row buildRow(final List configIds)
    {
        // configIds is ignored, and the same row instance is returned every time.
        return this.value;
    }
}
