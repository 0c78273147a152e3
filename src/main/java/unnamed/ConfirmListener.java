package unnamed;

final class ConfirmListener implements VxListener {
	private DatabaseHolderOwner owner;

	ConfirmListener(DatabaseHolderOwner owner) {
		this.owner = owner;
	}

	public final void handleValue(StateChangeEvent event) {
		AttributeKeys.VALUE_RECEIVED.format(false, new String[0]);
		// Acts only on events from the owner's current transaction source; anything else resets
		// status to 0.
		if(this.owner.getTransactionSource() != null && this.owner.getTransactionSource().equals(event.getSource())) {
			if(event.getIndex() == 0) {
				Transaction transaction;
				// Status 0 when the transaction has finished, 2 while it is still pending.
				if((transaction = this.owner.getTransactionSource().getTransaction()).isFinished()) {
					AttributeKeys.TRANSACTION_FINISHED.format(false, new String[0]);
					transaction.describeStatuses();
					this.owner.setStatus(0);
				} else {
					AttributeKeys.TRANSACTION_PENDING.format(false, new String[0]);
					this.owner.setStatus(2);
				}
			} else {
				this.owner.setStatus(0);
			}
		} else {
			this.owner.setStatus(0);
		}

	}
}
