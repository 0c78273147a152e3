package portal.ui.widgets;

import unnamed.Callback2;

final class ResetAction implements Callback2 {
    ResetAction(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Delegates to the owner's reset.
        owner.reset();
    }

    private ChoiceWidget owner;
}
