/*
 * When invoked, sets the owner's publisher to the boxed value 1 if it is pending; otherwise resets
 * the publisher and then refreshes it.
 */
package unnamed;

final class ExecutionAction implements Notifiable {
    private ReplacementRuleNotifier owner;
    
    ExecutionAction(ReplacementRuleNotifier node) {
        owner = node;
    }
    
    public final void invoke() {
        if (owner.publisher.isPending())
            owner.publisher.setCurrentValue(CheckBoxSlotSelectorWidget.boxInteger(1));
        else {
            owner.publisher.reset();
            owner.publisher.refresh();
        }
    }
}
