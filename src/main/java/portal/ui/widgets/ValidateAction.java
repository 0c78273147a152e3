package portal.ui.widgets;

import unnamed.Callback2;

final class ValidateAction implements Callback2 {
    ValidateAction(ChoiceWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Refreshes only while the delegate holds a value.
        if (owner.delegate.isPresent()) {
            owner.refreshState();
        }
    }

    private ChoiceWidget owner;
}
