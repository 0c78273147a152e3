/*
 * A Task that resets the PortletGroup's dispatcher each time it runs.
 */
package unnamed;

final class RefreshAction implements Task {

    private PortletGroup owner;

    RefreshAction(PortletGroup group) {
        owner = group;
    }

    public final void run() {
        owner.dispatcher.reset();
    }
}
