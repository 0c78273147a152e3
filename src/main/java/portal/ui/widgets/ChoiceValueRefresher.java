package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Pushes the owner's model value back into the widget.
 */
final class ChoiceValueRefresher implements Callback2 {
    ChoiceValueRefresher(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setValue(owner.modelValue());
    }

    private ChoiceWidget owner;
}
