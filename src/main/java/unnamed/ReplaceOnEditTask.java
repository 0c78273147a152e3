/*
 * Stores four context ids and, when run, passes them in the same order to replaceOnEdit on the
 * owner's source. The source is read from the owner when run executes, not at construction.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class ReplaceOnEditTask implements Runnable {
    private ContextId first;
    private ContextId second;
    private ContextId third;
    private ContextId fourth;
    private ReplacementRuleNotifier owner;
    
    ReplaceOnEditTask(ReplacementRuleNotifier node,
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
