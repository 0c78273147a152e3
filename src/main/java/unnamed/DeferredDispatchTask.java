/*
 * When run, shows a progress dialog over the main frame for the wrapped operation, titled with the
 * localized PROGRESS_TITLE text.
 */
package unnamed;

import portal.publishers.ProgressDialogs;
import portal.publishers.RunnableOperands;

final class DeferredDispatchTask implements Runnable {
    private RunnableOperands target;
    
    DeferredDispatchTask(ModelUpdateTask controller,
                           RunnableOperands task) {
        target = task;
    }
    
    public final void run() {
        // The empty array supplies no arguments to the title format.
        String[] strings = new String[0];
        ProgressDialogs.showProgress(target, AttributeKeys.PROGRESS_TITLE.format(false, strings),
                                     MainFrame.getInstance());
    }
}
