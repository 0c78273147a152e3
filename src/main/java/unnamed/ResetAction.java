/*
 * Notifiable callback that resets the owner's splitter when run.
 */
package unnamed;

final class ResetAction implements Notifiable {

    private DetailPanelBuilder owner;

	ResetAction (DetailPanelBuilder owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.splitter.reset();
	}

}
