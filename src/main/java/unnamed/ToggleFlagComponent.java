/*
 * A model service holding one selected flag, false at first. setSelected fires a model change only
 * when the value actually changes, so setting the same value again is silent.
 */
package unnamed;

public final class ToggleFlagComponent extends wmt.common.framework.ModelService implements
        Selectable, wmt.common.framework.ModelCommitTarget {
    public ToggleFlagComponent(wmt.common.framework.NamedStateHolder holder) {
        super(holder);
        selected = false;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean flag) {
        if (selected != flag) {
            selected = flag;
            fireModelChange(true);
        }
    }

    private boolean selected;
}
