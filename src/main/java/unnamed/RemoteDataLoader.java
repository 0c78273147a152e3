/*
 * An abstract base for components that load data over the current terminal session through request
 * transactions and report the outcome as an event. onStart either begins a load or, when
 * shouldLoad says no, completes at once; onPause begins a reload. loadData resets the per-load
 * state, registers for connection changes and sends either the parameter request or the main
 * request. Subclasses fill transactions through protected hooks whose default bodies call
 * complete. Response handlers reach back through the static helpers, and complete unregisters,
 * cancels any pending call and fires one of four events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RemoteDataLoader extends ServiceComponent implements ConnectionStateListener {
	/**
	 * The handle of the outstanding request. Each create replaces it, and cancelPending releases
	 * it.
	 */
	private Stateful pendingCall = null;
	private AlarmEventListener responseHandler = new AlarmEventListener(this);

	private ModelEventHandler errorHandler = new ModelEventHandler(this);

	private StateChangeHandler retryHandler = new StateChangeHandler(this);
	private TerminalConnection transport = null;

	/**
	 * complete treats errors alone as a successful load, while any message makes the load
	 * unsuccessful. buildMessages formats errors only when there are no messages.
	 */
	private List errors = new ArrayList();
	private List messages = new ArrayList();

	/**
	 * Set from executeLoad's argument. It selects the first-pass hooks (onInitialLoad, onRefresh)
	 * or the follow-up hooks (onReload, onAppend).
	 */
	private boolean fetchRemote = true;

	/**
	 * True for loads started by onPause. It routes executeLoad to the GSET request and is passed
	 * on to onStateChanged.
	 */
	private boolean reload = true;

	boolean finished = false;

	int[] visibleColumns = new int[0];

	/**
	 * Chooses the request in the non-reload path: 0 sends GET, 1 sends GET_NEXT, and 2 sends
	 * GET_NEXT with the timeout on the first pass only.
	 */
	int mode = 0;

	private final wmt.common.framework.Locatable locator;

	/**
	 * Set by handleErrorResponse for status 71 or 13 and cleared by clearMessages. complete then
	 * adds the request-failed message.
	 */
	boolean failed;

	/**
	 * Used only by mode 2 requests.
	 */
	private int timeout = Integer.MAX_VALUE;

	boolean busy = false;

	public RemoteDataLoader(final String s, wmt.common.framework.AddressableSource source, wmt.common.framework.Locatable loc) {
		super(s);
		// A null source or a null locator throws NullPointerException.
		if (source == null || loc == null)
			throw new NullPointerException();
		locator = loc;
	}

	protected final void onStart() {
		if (shouldLoad()) {
			loadData(false);
		} else {
			// Clearing first makes complete take the plain-event branch and report success with
			// the current reload flag.
			clearMessages();
			complete();
		}
	}

	protected final void onPause() {
		loadData(true);
	}

	private void loadData(boolean reloadRequest) {
		// Resets the per-load state before the session lookup, so messages, errors and the failed
		// flag from an earlier load do not reach this load's outcome.
		finished = false;
		reload = reloadRequest;
		busy = false;
		fetchRemote = true;
		pendingCall = null;
		clearMessages();
		transport = null;
		transport = wmt.common.framework.ConnectionManager.getInstance().getCurrentSession();
		// With no current session the load ends at once with the no-session message, which
		// complete reports as an alert and an unsuccessful state change.
		if (transport == null) {
			addMessage(AttributeKeys.noSession.format(false, new String[] {}));
			complete();
		} else {
			if (transport != null)
				transport.addListener(this);

			visibleColumns = new int[0];
			// A first load sends the parameter request. A reload goes straight to executeLoad with
			// the first-pass flag set.
			if (!reload)
				sendRequest();
			else
				executeLoad(true);
		}		
	}

	private void sendRequest() {
		if (transport == null) {
			return;
		}

		final Transaction transaction = new Transaction();
		// When addParams adds nothing, no parameter request goes out and executeLoad runs
		// directly. Otherwise the response goes to responseHandler.
		addParams(transaction);
		if (transaction.toEntryArray().length > 0) {
			try {
				pendingCall = transport.create(responseHandler, 
						null, transaction, 
						RequestFlags.of(GetRequestType.GET));
			} catch (Exception err) {
				// A failed create is recorded as a DISRUPTED message and ends the load. fail only
				// adds a message and does not set failed.
				fail(ConnectionStatus.DISRUPTED);
				complete();
			}
		} else {
			executeLoad(true);
		}		
	}

	private void executeLoad(boolean timedOut) {
		fetchRemote = timedOut;
		if (transport == null) {
			return;
		}

		final Transaction transaction = new Transaction();
		if (reload) {
			if (fetchRemote)
				onInitialLoad(transaction);
			else
				onReload(transaction);
			// The default hooks call complete, which sets finished. Returning here sends no
			// request for a load that has already reported its outcome.
			if (finished)
				return;
			try {
				pendingCall = transport.create(retryHandler, 
					null, transaction, 
					RequestFlags.of(GetRequestType.GSET));
			} catch (Exception err) {
				fail(ConnectionStatus.DISRUPTED);
				complete();
			}
		} else {
			try {
				// Example: in mode 0, executeLoad(true) runs onRefresh and sends GET; a later
				// executeLoad(false) runs onAppend and sends another GET.
				if (fetchRemote)
					onRefresh(transaction);
				switch (mode) {
				case 0:
					if (!fetchRemote)
						onAppend(transaction);
					if (finished)
						break;
					// An empty transaction is still sent; the only effect of the check is a line
					// on standard output.
					if (transaction.getEntryCount() == 0) {
						System.out.println(this + AttributeKeys.emptyRequest.format(false, new String[] {}));
					}
					pendingCall = transport.create(errorHandler, 
						null, transaction, 
						RequestFlags.of(GetRequestType.GET));
					break;
				case 1:
					if (!fetchRemote)
						onAppend(transaction);
					if (finished)
						break;
					if (transaction.getEntryCount() == 0) {
						System.out.println(this + AttributeKeys.emptyRequest.format(false, new String[] {}));
					}
					pendingCall = transport.create(errorHandler,
						null, transaction, 
						RequestFlags.of(GetRequestType.GET_NEXT));
					break;
				case 2:
					// On a follow-up pass mode 2 runs no hook and sends no request.
					if (fetchRemote) {
						if (transaction.getEntryCount() == 0) {
							System.out.println(this + AttributeKeys.emptyRequest.format(false, new String[] {}));
						}
						pendingCall = transport.create(errorHandler, 
							null, transaction, 
							RequestFlags.of(GetRequestType.GET_NEXT, timeout));
					}
					break;
				default:
					// Reached only when mode holds a value outside 0 to 2, which setMode never
					// stores.
					fail(ConnectionStatus.DISRUPTED);
					complete();
				}
				
			} catch (Exception err) {
				// Any exception from a hook or from create in this path is printed and ends the
				// load as DISRUPTED.
				err.printStackTrace();
				fail(ConnectionStatus.DISRUPTED);
				complete();
			}
		}
	}

	protected final void onShutdown() {
		// Releases the outstanding request without calling complete, so stopping fires no outcome
		// event.
		cancelPending();
	}

	private void cancelPending() {
		// A release error is printed, and the handle is cleared either way.
		if (transport != null && pendingCall != null) {
			try {
				TerminalConnection.release(pendingCall);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			pendingCall = null;
		}
	}

	protected void addParams(Transaction transaction) {}

	/**
	 * Each default hook ends the load through complete. Subclasses override them to fill the
	 * transaction instead.
	 */
	protected void onInitialLoad(Transaction transaction) {
		complete();
	}

	protected void onRefresh(Transaction transaction) {
		complete();
	}

	protected void onReload(Transaction transaction) {
		complete();
	}

	protected void onAppend(Transaction transaction) {
		complete();
	}

	protected boolean shouldLoad() {
		return true;
	}

	protected final void complete() {
		// Unregisters first, so a later connection-state change cannot complete this load again.
		if (transport != null)
			transport.removeListener(this);
		cancelPending();
		// Set before the outcome, so executeLoad can tell that a hook already completed the load and
		// a load started once the outcome is told (on this thread or another) keeps its own flag.
		finished = true;
		// Precedence: failed gives an update event and an unsuccessful result; any message gives
		// an alert and an unsuccessful result; errors alone give an event with arguments and
		// success; otherwise a plain event and success. Example: one error and no messages calls
		// fireEventWithArgs and onStateChanged(reload, true).
		if (failed) {
			addMessage(AttributeKeys.requestFailed.format(false, new String[] {}));
			fireUpdateEvent(buildMessages());
			onStateChanged(reload, false);
		} else if (hasMessages()) {
			fireAlertEvent(buildMessages());
			onStateChanged(reload, false);
		} else if (!errors.isEmpty() || !messages.isEmpty()) {
			fireEventWithArgs(buildMessages());
			onStateChanged(reload, true);
		} else {
			fireEvent();
			onStateChanged(reload, true);
		}
	}

	protected final void addFormattedMessage(String s, String s1, String s2) {
		addError(DelayedRepaintHelper.formatMessage(s, s1, s2));
	}

	protected final void addError(String s) {
		assert s != null;
		errors.add(s);
	}

	protected final void addMessage(String s) {
		assert s != null;
		messages.add(s);
	}

	protected final void addMessages(String as[]) {
		assert as != null;
		messages.addAll(Arrays.asList(as));
	}

	protected final void addResult(wmt.common.framework.MessageBuilder msgBuilder) {
		// A flagged builder contributes its split lines as messages. Otherwise its whole text
		// becomes one error.
		if(msgBuilder.getFlag()) {
			addMessages(msgBuilder.splitLines());
		} else {
			addError(msgBuilder.toString());
		}
	}

	protected final ContextIdentifier getLocationStrict() {
		return ContextIdentifier.fromName(getLocation().getName(), true);
	}

	protected final ContextIdentifier getLocationLenient() {
		return ContextIdentifier.fromName(getLocation().getName(), false);
	}

	private boolean hasMessages() {
		return (!messages.isEmpty());
	}

	private void clearMessages() {
		messages.clear();
		errors.clear();
		failed = false;
	}

	private String[] buildMessages() {
		if (hasMessages())
			return wmt.common.framework.MessageBuilder.formatAccessMessage(getIndex() != 2, getLocation().toString(), messages);
		else
			return wmt.common.framework.MessageBuilder.formatErrorMessage(getLocation(), errors);
	}

	protected void onDataReceived(final Object[] aobj) {}

	protected void onResult(final Object[] aobj) {}

	protected void onPrepare() {}

	protected final String prefix(String s, String s1, int i) {
		assert s != null;
		assert s1 != null;
		assert i > 0;
		// Example: s1 "abcdef" with i 3 returns "abc" and records an error formatted from s, s1
		// and "abc". If i exceeds s1's length, StringIndexOutOfBoundsException is thrown.
		final String res = s1.substring(0, i);
		addFormattedMessage(s, s1, res);
		return res;
	}

	private wmt.common.framework.NamedItem getLocation() {
		return locator.getLocation();
	}

	protected final void setVisibleColumns(int ai[]) {
		assert ai != null;
		visibleColumns = ai;
	}

	protected final void setMode(int i) {
		switch (i) {
		case 0: // '\0'
		case 1: // '\001'
		case 2: // '\002'
			mode = i;
			break;

		// Example: setMode(5) stores 0, which selects a plain GET.
		default:
			mode = 0;
			break;

		}
	}

	public final void onValueChanged(final ConnectionStateEvent sce) {
		// Any state other than CONNECTED is recorded as a message and ends the load.
		if (sce.getState() != ConnectionStatus.CONNECTED) {
			fail(sce.getState());
			complete();
		}
	}

	protected final void setTimeout(final int timeout) {
		this.timeout = timeout;
	}

	private void fail(final ConnectionStatus status) {
		// The status text becomes an ordinary message without setting failed, so complete reports
		// it through the alert branch.
		addMessage(status.toString());
	}

	protected void onStateChanged(boolean reloadRequest, boolean success) {
	}

	// Collects the error details of a rejected transaction; status 71 or 13 only marks the load as failed.
	static void handleErrorResponse(final RemoteDataLoader loader, final Transaction transaction) {
		// For other statuses it builds a header, plus one line per transaction entry when the
		// transaction has failures, in the form " - 'target<separator>label'.". These lines become
		// messages, so complete reports an alert.
		if (!transaction.hasStatus(71) && !transaction.hasStatus(13)) {
			final List lines = new ArrayList();
			lines.add(AttributeKeys.errorHeader.format(false, new String[] {}));
			if (transaction.hasFailures()) {
				final String target = transaction.getTarget().getName();
				final Object[] entries = transaction.toEntryArray();
				for (int i = 0; i < entries.length; i++) {
					final String label = ((MessageBase) entries[i]).getName();
					lines.add(" - '" + target + AttributeKeys.errorSeparator.format(false, new String[] {}) + label + "'.");
				}
			}
			// Fewer than two lines means only the header was added.
			if (lines.size() < 2) {
				lines.add(AttributeKeys.noErrorDetails.format(false, new String[] {}));
			}
			loader.addMessages((String[]) lines.toArray(new String[lines.size()]));
			return;
		}
		loader.failed = true;
	}

	static boolean isCancelled(final RemoteDataLoader loader) {
		return false;
	}

	static void resumeRequest(final RemoteDataLoader loader) {
		loader.busy = false;
		// Resending calls addParams again on a fresh transaction.
		loader.sendRequest();
	}

	static void continueLoad(final RemoteDataLoader loader, final boolean initial) {
		// The flag becomes fetchRemote in executeLoad.
		loader.executeLoad(initial);
	}

	static void addNoResponseMessage(final RemoteDataLoader loader) {
		loader.addMessage(AttributeKeys.noResponse.format(false, new String[] {}));
	}

}
