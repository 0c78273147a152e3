/*
 * Resets the window controller whenever the action it is attached to fires.
 */
package unnamed;

final class DismissAction implements java.awt.event.ActionListener {

    private WindowController owner;

    DismissAction(WindowController controller) {
        owner=controller;
    }

    public final void actionPerformed(java.awt.event.ActionEvent e) {
        owner.reset();
    }
}
