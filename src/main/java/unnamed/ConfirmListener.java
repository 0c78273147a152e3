/*
 * Turns a reply event into a state for the owner. The state is 2 when the event comes from the
 * pending item, has index 0, and its transaction is unfinished. Every other case gives 0; when
 * that transaction has finished, its statuses are described first. The formatted messages are
 * computed and discarded.
 */
package unnamed;

final class ConfirmListener implements ReplyListener {
	private AbstractSessionController owner;

	ConfirmListener(AbstractSessionController owner) {
		this.owner = owner;
	}

	public final void handleValue(StateChangeEvent event) {
		AttributeKeys.VALUE_RECEIVED.format(false, new String[0]);
		if(this.owner.getPending() != null && this.owner.getPending().equals(event.getSource())) {
			if(event.getIndex() == 0) {
				Transaction transaction;
				if((transaction = this.owner.getPending().getState()).isFinished()) {
					AttributeKeys.TRANSACTION_FINISHED.format(false, new String[0]);
					transaction.describeStatuses();
					this.owner.applyState(0);
				} else {
					AttributeKeys.TRANSACTION_PENDING.format(false, new String[0]);
					this.owner.applyState(2);
				}
			} else {
				this.owner.applyState(0);
			}
		} else {
			this.owner.applyState(0);
		}

	}
}
