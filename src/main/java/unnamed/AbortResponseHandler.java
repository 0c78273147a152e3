/*
 * Handles the reply to an abort request sent by a ConnectionController, acting only when the
 * reply's source is the controller's current transfer handle. The reply's index and the
 * transaction's state decide the outcome. An accepted reply with an unfinished transaction carries
 * an integer encoding that selects a reset, a resume or an unexpected-response report. A finished
 * transaction with status 66, 71 or 13 is counted in the controller's attempts and retried. Any
 * other failure is reported through the controller's reportFailure. The handler reads and changes
 * the controller's transferHandle, connected flag and attempts counter.
 */
package unnamed;

final class AbortResponseHandler implements ReplyListener {

	/**
	 * Controller whose transfer handle, connection flag, attempt counter and failure reporting
	 * this handler reads and drives.
	 */
	private ConnectionController owner;

	private AbortResponseHandler(ConnectionController connectionController, byte flag) {
		this.owner = connectionController;
	}

	public final void handleValue(StateChangeEvent resultEvent) {
		// the request this replies to is stored under the controller's lock: wait for it
		synchronized (owner) {
		}
		new StringBuffer().append(owner.getLocationName()).append(": abort transaction arrived.").toString();
		Transaction lock;				
		// A null transfer handle or a reply from any other source skips all handling and goes to
		// the source-mismatch report at the end.
		if(owner.transferHandle != null && owner.transferHandle.equals(resultEvent.getSource())) {
			// A non-zero index means the abort was not accepted, so the handler reports it and
			// returns without looking at the transaction.
			if(resultEvent.getIndex() != 0) {
				owner.reportFailure(new String[] { Messages.ABORT_ERROR_TITLE.format(false), Messages.ABORT_NOT_ACCEPTED.format(false) });
				return;
			}			
			if(!(lock = owner.transferHandle.getState()).isFinished()) {
				IntegerAttribute attribute;				
				// The first entry of the transaction is cast to IntegerAttribute, so an empty
				// entry array or another entry type throws instead of being reported.
				int encoding = (attribute = (IntegerAttribute)lock.toEntryArray()[0]).getValue();
				new StringBuffer().append(owner.getLocationName()).append(": abort value -").append(encoding).toString();
			    // LOAD_ONLY resets the transfer, and LOAD_IDLE resumes when the controller is
			    // connected or else calls access$1600. Every other encoding, for example one
			    // matching neither mode, gets the five-part report ending in "abortResponse -" and
			    // the encoding.
			    if(encoding == LoadMode.LOAD_ONLY.getEncoding()) {
			    	owner.resetTransfer();
			    } else if(encoding == LoadMode.LOAD_IDLE.getEncoding()) {
			    	if(owner.connected) {
			    		owner.resume();
			    	} else {
			    		ConnectionController.access$1600(owner);
			    	}
			    } else {
			    	owner.reportFailure(new String[] {
			    			Messages.ABORT_ERROR_TITLE.format(false), Messages.UNEXPECTED_ABORT_RESPONSE.format(false), (new StringBuffer()).append(Messages.TARGET_LABEL.format(false)).append(" ").append(owner.owner.target).toString(), Messages.ABORT_RESPONSE_DETAIL.format(false), (new StringBuffer()).append("abortResponse -").append(encoding).toString()
			    	});
			    }
			} else {
				// Statuses 66, 71 and 13 are treated as retryable. Each one raises attempts by
				// one, so the first and second such replies call access$1300, and the third, with
				// attempts at 3, reports the limit failure instead.
				if(lock.isStatusSet(66) || lock.isStatusSet(71) || lock.isStatusSet(13)) {
					owner.attempts++;
					new StringBuffer().append(owner.getLocationName()).append(": ignoring timeout. Count =").append(owner.attempts).toString();
					if(owner.attempts > 2) {
						owner.reportFailure(new String[] { Messages.ABORT_ERROR_TITLE.format(false), Messages.ABORT_TIMEOUT_LIMIT.format(false) });
					} else {
						ConnectionController.access$1300(owner);
					}
				} else {
					new StringBuffer().append(owner.getLocationName()).append(": abort request failed.").toString();
					ConnectionController connectionController = owner;
					String s = owner.owner.target.getId().toString();
					String s1 = owner.owner.getName();
					Transaction lock1 = lock;
					// The nine-part report puts "\n" separators at positions 2, 5 and 8. Around
					// them it lists the target id, the model name and the transaction's described
					// statuses.
					String as[] = new String[9];
					as[0] = Messages.ABORT_ERROR_TITLE.format(false);
					as[1] = Messages.ABORT_REQUEST_FAILED.format(false);
					as[2] = "\n";
					as[3] = (new StringBuffer()).append(Messages.TARGET_ID_LABEL.format(false)).append(" ").append(s).toString();
					as[4] = "Debug Values:";
					as[5] = "\n";
					as[6] = (new StringBuffer()).append("Model -").append(s1).toString();
					as[7] = lock1.describeStatuses();
					as[8] = "\n";
					owner.reportFailure(as);
				}				
			}
		} else {
			owner.reportFailure(new String[] {
					Messages.ABORT_ERROR_TITLE.format(false), Messages.ABORT_SOURCE_MISMATCH.format(false)
			});
		}
	}


	AbortResponseHandler(ConnectionController controller) {
		this(controller, (byte)0);
	}
}
