/*
 * When invoked, sets the owner's dispatcher to the boxed value 1 if it is pending; otherwise only
 * refreshes it, with no reset.
 */
package unnamed;

final class StartStopAction implements Notifiable {
    private PublisherBinding owner;
    
    StartStopAction(PublisherBinding binding) {
        owner = binding;
    }
    
    public final void invoke() {
        if (owner.dispatcher.isPending())
            owner.dispatcher.setCurrentValue(CheckBoxSlotSelectorWidget.boxInteger(1));
        else
            owner.dispatcher.refresh();
    }
}
