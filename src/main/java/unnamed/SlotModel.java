package unnamed;

import wmt.common.framework.ModuleType;

/**
 * The performance rows of a module's slots (ports and channels) as a source of a channel panel:
 * one control per slot, from a {@link DacRowSource}.
 */
public final class SlotModel implements ReportSource {

    private final DacRowSource rows;

    public SlotModel(Scope scope, ModuleType module, ResourceState state) {
        this.rows = new DacRowSource(scope, module, state);
    }

    /** Returns the control of each slot, in slot order. */
    public final Controllable[] createControllables(ResultViewManager views) {
        Item[] items = rows.getItems(views);
        Controllable[] controls = new Controllable[items.length];
        System.arraycopy(items, 0, controls, 0, items.length);
        return controls;
    }

    public final Controllable[] getControls(ResultViewManager views) {
        return createControllables(views);
    }

    /** Returns the slots, in the order of the controls. */
    public final Slot[] getSlots() {
        return rows.getSlots();
    }

    public final String getTableModel() {
        return rows.getTitle();
    }

    public final int getOptions() {
        return rows.getPriority();
    }

    /** The rows can be started, so the table has a button bar. */
    public final boolean hasButtonBar() {
        return true;
    }

    public final String getStyleKey() {
        return "DAC";
    }
}
