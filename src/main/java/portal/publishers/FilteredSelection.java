package portal.publishers;

import unnamed.ChannelProvider;

/**
 * Publishes what a function makes of a device's channels: the function's result while the
 * channels' state is known, no value otherwise. It is worked out again each time that state
 * changes.
 */
public final class FilteredSelection extends SelectionPublisher
{
    public FilteredSelection(ExpressionFunction function, ChannelProvider channels)
    {
        super(new Selection(function, channels));
    }

    /** The selection follows the channels; it cannot be written. */
    public boolean isReadOnly()
    {
        return true;
    }

    /** The function's result while the channels are known. */
    private static final class Selection implements TwoWayOperation
    {
        private final ExpressionFunction function;
        private final ChannelProvider channels;

        Selection(ExpressionFunction function, ChannelProvider channels)
        {
            this.function = function;
            this.channels = channels;
        }

        /** The channels, listened to while the selection is: a selection nobody listens to keeps no channel set listened. */
        public Operand[] getOperands()
        {
            return new Operand[] {channels};
        }

        public Object operate()
        {
            return channels.isValid() ? function.evaluate(new Publisher[0]) : null;
        }

        /** A selection is made by the channels, not written. */
        public void inverse(Object value)
        {
            throw new UnsupportedOperationException("a channel selection is read-only");
        }
    }
}
