/*
 * Stores three context ids and, when run, passes them in the same order to replaceOnChange on the
 * owner's source, which is looked up at run time.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class ReplaceOnChangeTask implements Runnable {
    private ContextId first;
    private ContextId second;
    private ContextId third;
    private ReplacementRuleNotifier owner;
    
    ReplaceOnChangeTask(ReplacementRuleNotifier node,
		    ContextId firstId, ContextId secondId,
		    ContextId thirdId) {
        owner = node;
        first = firstId;
        second = secondId;
        third = thirdId;
    }
    
    public final void run() {
        owner.source.replaceOnChange(first, second, third);
    }
}
