package unnamed;

import wmt.common.framework.ContextId;

/**
 * Runnable that passes four context ids to the owner's source, in constructor order.
 */
final class DeferredCall4 implements Runnable {
    private ContextId first;
    private ContextId second;
    private ContextId third;
    private ContextId fourth;
    private ObservableTreeNode owner;
    
    DeferredCall4(ObservableTreeNode node,
		    ContextId firstId, ContextId secondId,
		    ContextId thirdId, ContextId fourthId) {
        owner = node;
        first = firstId;
        second = secondId;
        third = thirdId;
        fourth = fourthId;
    }
    
    public final void run() {
        owner.source.replaceOnEdit(first, second, third, fourth);
    }
}
