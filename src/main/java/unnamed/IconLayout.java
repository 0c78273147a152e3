package unnamed;

import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SignalType;

/**
 * The grid of a circuit icon for one terminal type: how many bundle bars (session ports), fibre
 * bars (codec ports) and cluster boxes (framing ports) it draws, and in how many rows.
 */
final class IconLayout {

    private final TerminalType container;
    private int capacity;
    private int step;
    private int stride;

    IconLayout(CircuitIcon icon, TerminalType container) {
        this.container = container;
        PhysicalLocation[] slots = container.getSlots();
        for (int i = 0; i < slots.length; i++) {
            PhysicalLocation slot = slots[i];
            int index = slot.getIndex();
            if (slot.getType() == SignalType.sessionType || slot.getType() == SignalType.altSessionType) {
                capacity = Math.max(capacity, index);
            } else if (slot.getType() == SignalType.codecType) {
                step = Math.max(step, index);
            } else if (slot.getType() == SignalType.framingType) {
                stride = Math.max(stride, index);
            }
        }
    }

    /** @return The number of bundle bars, three to a row. */
    int getCapacity() {
        return capacity;
    }

    /** @return The number of fibre bars, drawn in the last row. */
    int getStep() {
        return step;
    }

    /** @return The number of cluster boxes. */
    int getStride() {
        return stride;
    }

    /** @return The number of rows: those of the bundle bars, and one more for fibre bars. */
    int getLimit() {
        return (capacity + 2) / 3 + (step > 0 ? 1 : 0);
    }

    String getDescription() {
        return container.getDescription();
    }
}
