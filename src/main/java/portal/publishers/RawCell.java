package portal.publishers;

/**
 * The value and state of one publisher of a {@link RawRegistry}, as last taken from it: a refresh
 * takes the publisher's current value and state, a release drops them.
 */
public final class RawCell {
    private final Publisher source;
    private final FlagPublisher cell = new FlagPublisher();

    RawCell(final RawRegistry registry, final Publisher source) {
        this.source = source;
    }

    /** @return The value last taken from the publisher, or null when it was not bound. */
    public final Object getValue() {
        return cell.getValue();
    }

    static void refresh(final RawCell rawCell) {
        rawCell.cell.setState(rawCell.source.getState());
        if (rawCell.source.isBound()) {
            rawCell.cell.setValue(rawCell.source.getValue());
        } else {
            rawCell.cell.reset();
        }
    }

    static void release(final RawCell rawCell) {
        rawCell.cell.reset();
        rawCell.cell.setState(Diagnostics.EMPTY);
    }
}
