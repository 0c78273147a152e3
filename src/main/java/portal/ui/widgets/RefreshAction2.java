package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Pushes the owner's model value back into the widget.
 */
final class RefreshAction2 implements Callback2 {
    RefreshAction2(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setValue((Object) owner.modelValue());
    }

    private ChoiceWidget owner;
}
