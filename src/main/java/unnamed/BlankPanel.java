package unnamed;

/**
 * An empty screen panel that asks for no models; shown when no presenter fits the selection.
 */
public final class BlankPanel extends BasePanel {

    protected final ModelDescriptor[] createComponents() {
        return new ModelDescriptor[0];
    }

    /** Takes the (empty) model set like any panel. */
    public final void onUpdate(ModelSet set) {
        dispatch(set);
    }
}
