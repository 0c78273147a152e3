package unnamed;

import java.util.Arrays;

/**
 * An immutable summary of twenty input states.
 */
public final class StatusSummary {

    /**
     * Entries whose byte failed to decode stay null.
     */
    private final AlarmIoType[] states;

    /**
     * @param alarmBytes - the encoded states, exactly 20 bytes
     */
    public StatusSummary(ByteKey alarmBytes) {
        byte[] temp;
        // The input must be exactly 20 bytes.
        Preconditions.requireInRange((temp = alarmBytes.getBytes()).length, 20, 20);

        states = new AlarmIoType[temp.length];
        AlarmIoType bits;

        for (int index = 0; index < temp.length; index++) {
            try {
                bits = (AlarmIoType) AlarmIoType.alarmIoTypeProperty.decode(temp[index]);

                states[index] = bits;
            }

            // an undecodable state is left unset
            catch (final UnknownMibEncodingException e) {
            }
        }

        // The summary is built once here, after the states are filled, because stateAt reads them.
        this.summary = buildSummary();
    }
    private final String summary;

    private String buildSummary() {
        int normalClosedCount = 0;
        int unusedCount = 0;
        // Iterates a fixed 20 states, matching the length enforced above.
        for (int index = 0; index < 20; index++) {
            if (stateAt(index) == AlarmIoType.NORMAL_CLOSED) {
                ++normalClosedCount;
            } else if (stateAt(index) == AlarmIoType.UNUSED) {
                ++unusedCount;
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append(formatCount(normalClosedCount)).append(" ").append(Messages.normallyClosedLabel.format(false)).
         append(", ").append(formatCount(unusedCount)).append(" ").append(Messages.unusedLabel.format(false));
        return sb.toString();
    }

    private static String formatCount(int count) {
        // A zero count is shown as the "none" label rather than "0".
        if (count == 0) {
            return Messages.noneLabel.format(false);
        }
        return (new Integer(count)).toString();
    }

    /**
     * Returns a human readable summary of the current state.
     *
     * @return
     */
    public final String toString() {
        return summary;
    }

    /**
     * Returns the state at the requested index - NORMAL_CLOSED, UNUSED or
     * otherwise NORMAL_OPEN
     *
     * @param index - an index in the range 0..19
     * @return
     */
    public final AlarmIoType stateAt(int index) {
        // A null entry left by a decoding failure, like any other decoded type, reads as
        // NORMAL_OPEN.
        if (AlarmIoType.NORMAL_CLOSED.equals(states[index])) {
            return AlarmIoType.NORMAL_CLOSED;
        }
        if (AlarmIoType.UNUSED.equals(states[index])) {
            return AlarmIoType.UNUSED;
        }
        return AlarmIoType.NORMAL_OPEN;
    }

    /**
     * Tests two <code>StatusSummary</code> objects for equality, comparing
     * their summaries and states.
     *
     * @param o an object for comparison, or <code>null</code>
     * @return <code>true</code> if the contained values are identical
     */
    public final boolean equals(final Object o) {
        final StatusSummary other;

        if (this == o) {
            return true;
        }
        if (!(o instanceof StatusSummary)) {
            return false;
        }

        other = (StatusSummary) o;
        if (!summary.equals(other.summary)) {
            return false;
        }
        if (!Arrays.equals(states, other.states)) {
            return false;
        }
        return true;
    }

    /**
     * @return an integer consistent with the equality operator, as required by
     * the <code>java.lang.Object.hashCode</code> definition
     */
    public final int hashCode() {
        // Hashes only the summary, which equal objects always share, so it stays consistent with
        // equals.
        return summary.hashCode();
    }
}
