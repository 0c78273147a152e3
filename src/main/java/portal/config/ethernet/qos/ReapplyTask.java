/*
 * Runnable that repositions the target owner's cell popup, and does nothing while that popup is
 * not visible.
 */
package portal.config.ethernet.qos;

final class ReapplyTask implements Runnable {
	private PanelLayout target;

	ReapplyTask(final PanelLayout target) {
		this.target = target;
	}

	@Override
	public final void run() {
		if (CellPopupEditor.isPopupVisible(this.target.owner)) {
			this.target.owner.positionPopup();
		}
	}
}
