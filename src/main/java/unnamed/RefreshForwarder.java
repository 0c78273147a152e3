/*
 * Notifiable callback that makes the GuiManager update its buttons each time it is called.
 */
package unnamed;

final class RefreshForwarder
    implements Notifiable
{

    public final void call() {
        owner.updateButtons();
    }

   
    private GuiManager owner;

    RefreshForwarder(GuiManager guiManager) {
        owner = guiManager;
    }
}
