/*
 * Value listener that forwards the flag of each FlagEvent to its WrappingConfig as a model change.
 */
package unnamed;

final class SinkAdapter
    implements ValueListener
{
    private WrappingConfig sink;

    private SinkAdapter(WrappingConfig config, byte marker)
    {
        sink = config;
    }

    public final void handle(FlagEvent event)
    {
        sink.fireModelChange(event.getFlag());
    }

    SinkAdapter(WrappingConfig config)
    {
        this(config, (byte)0);
    }
}
