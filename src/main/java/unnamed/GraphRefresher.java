/*
 * On each notification, asks the owning CompositeSource's second publisher to update.
 */
package unnamed;

final class GraphRefresher implements Notifiable {

    private CompositeSource owner;

    GraphRefresher(CompositeSource parent) {
        owner = parent;
    }

    public final void call() {
        owner.secondPublisher.update();
    }

}
