/*
 * Pauses or resumes a DelayedRefreshPanel according to the pause flag, notifying its listeners and
 * driving its timer and carousel; active marks the paused state.
 */
package unnamed;

final class PauseToggleTask implements Runnable {
    private boolean pause;
    private DelayedRefreshPanel controller;

    PauseToggleTask(DelayedRefreshPanel controller, boolean pause) {
        this.controller = controller;
        this.pause = pause;
    }

    public final void run() {
        // A resume takes effect only while paused; otherwise it does nothing.
        if(this.controller.active && !this.pause) {
            this.controller.listeners.resumed();
            this.controller.active = false;
            this.controller.timer.restart();
        } else if(this.pause) {
            this.controller.listeners.paused();
            this.controller.active = true;
            this.controller.timer.stop();
            this.controller.carousel.stop();
        }

    }
}
