/*
 * Notifiable hook that recomputes its SeriesCalculator only when the calculator's combined value
 * reports changes; otherwise the call does nothing.
 */
package unnamed;

final class FlushTrigger
    implements Notifiable
{
    private SeriesCalculator owner;

    FlushTrigger(SeriesCalculator calculator)
    {
        owner = calculator;
    }

    public final void checkAndFlush()
    {
        if (owner.combined.hasChanges())
            SeriesCalculator.recompute(owner);
    }
}
