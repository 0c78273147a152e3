/*
 * Creates the owner's main frame from its frame settings, unless a frame already exists, and then
 * has the owner build its window.
 */
package wmt.radiodist.app;

import unnamed.MainFrame;

final class InitTask
implements Runnable {
    private RadioWmtBuilderInternal owner;

    InitTask(RadioWmtBuilderInternal radioWmtBuilderInternal) {
        this.owner = radioWmtBuilderInternal;
    }

    @Override
    public final void run() {
        if (this.owner.mainFrame == null) {
            this.owner.mainFrame = MainFrame.createFrame(this.owner.frameSettings);
        }
        this.owner.createWindow();
    }
}
