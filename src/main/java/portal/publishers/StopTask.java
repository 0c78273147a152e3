/*
 * Callback that stops the owner editor's task when it is called.
 */
package portal.publishers;

import unnamed.Notifiable;

final class StopTask implements Notifiable {
    public final void call() {
        owner.task.stop();
    }

    StopTask(final ValueEditor owner) {
        this.owner = owner;
    }

    private ValueEditor owner;
}
