package unnamed;

/**
 * Text of a port or channel as tables show it.
 */
public final class PortLabelHandler {

    private PortLabelHandler() {
    }

    /** The slot's label; an empty text for no slot. */
    public static String formatPortLabel(Slot slot) {
        return slot == null ? "" : slot.getLabel();
    }
}
