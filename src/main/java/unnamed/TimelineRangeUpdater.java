package unnamed;

/**
 * Re-applies the timeline's visible range when its rows change, so the view follows the new data size.
 */
final class TimelineRangeUpdater implements Notifiable
{
    private final ViewComponent owner;

    TimelineRangeUpdater(ViewComponent owner)
    {
        this.owner = owner;
    }

    public final void update()
    {
        owner.setRange(owner.getRange());
    }
}
