/*
 * Callback that commits the value given at construction to the owner editor's observed value each
 * time it is called.
 */
package portal.publishers;

import unnamed.Notifiable;

final class AssignTask implements Notifiable {
    public final void call() {
        owner.observed.commit(value);
    }

    AssignTask(final ValueEditor owner, final Object value) {
        this.owner = owner;
        this.value = value;
    }

    private ValueEditor owner;
    private Object value;
}
