/*
 * Runs a session sequence as a small state machine over integer states, starting idle in state 5,
 * moving through states 0 to 4 and returning to 5. applyState receives an event code and branches
 * on the current state. Each transition records its next state first and then usually sends one
 * attribute request, built from a Transaction and handed to a presenter with one of the five
 * listener fields; setPending keeps the returned request. The first write and the poll and session
 * steps go to the current presenter, while the register and keep-alive reads go to the default
 * presenter. A failed request, or a retry-type event, schedules a one-shot Swing timer that runs a
 * listener one second later; event -2 releases and returns to idle from states 0 to 4.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.Timer;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.AddressProvider;
import syviza.definition.ObjectInstanceStore;
import syviza.definition.ProtocolAttributes;

/**
 * Transitions are made in the synchronized applyState, so two events delivered at once on
 * different threads are handled one after the other on this object's monitor.
 */
public final class FinalCommitStateMachine
extends AbstractSessionController {
    /**
     * Handed to the presenter with the reset-and-poll GSET that is sent on leaving idle.
     */
    private ConfirmListener handleEvent = new ConfirmListener(this);
    /**
     * Handed to the presenter with the POLL_MODE read that getCurrentKey sends.
     */
    private PollResultListener pollListener = new PollResultListener(this);
    /**
     * Handed to the presenter with the SESSION_MODE write of 1 in state 1.
     */
    private SessionEventListener sessionListener = new SessionEventListener(this);
    /**
     * Handed to the default presenter with the SESSION_MODE read in sendRegisterRequest.
     */
    private ConfigPollHandler configHandler = new ConfigPollHandler(this);
    /**
     * Handed to the default presenter with the STATUS_VALUE read in sendKeepAlive.
     */
    private StatusEventHandler statusHandler = new StatusEventHandler(this);

    /**
     * The negative events are handled across states: -2 releases from states 0 to 4; -1 and 0
     * either stop or retry depending on the state; in state 2, -1 does nothing. An event with no
     * case in the current state leaves the state unchanged.
     */
    @Override
    protected final synchronized void applyState(int event) {
        switch (this.getState()) {
            // Idle: only -3 starts a sequence.
            case 5: {
                switch (event) {
                    case -3: {
                        // The state becomes 0 before anything is sent, so a failed create leaves
                        // the machine in 0 with a retry already scheduled.
                        this.setState(0);
                        LocalizedString localizedString = AttributeKeys.initializing;
                        String[] stringArray = new String[]{};
                        String string = localizedString.resolve(false, stringArray);
                        // Builds one transaction with two writes, RESET_MODE = 0 and POLL_MODE =
                        // 1; setInt replaces the IntValue(0) each attribute was created with.
                        IntegerAttribute integerAttribute = new IntegerAttribute(ContextIdentifier.SECONDARY, ProtocolAttributes.RESET_MODE, new IntValue(0));
                        integerAttribute.setInt(0);
                        Transaction transaction = new Transaction(integerAttribute);
                        IntegerAttribute integerAttribute2 = new IntegerAttribute(ContextIdentifier.SECONDARY, ProtocolAttributes.POLL_MODE, new IntValue(0));
                        integerAttribute2.setInt(1);
                        transaction.add(integerAttribute2);
                        // The store commit runs before the request is created, so it happens even
                        // when create throws.
                        ObjectInstanceStore.commit();
                        try {
                            this.setPending(this.getCurrentPresenter().create(this.handleEvent, this, transaction, RequestFlags.forType(GetRequestType.GSET)));
                            return;
                        }
                        catch (Exception exception) {
                            LocalizedString localizedString2 = AttributeKeys.initFailed;
                            String[] stringArray2 = new String[]{};
                            String string2 = localizedString2.resolve(false, stringArray2);
                            this.showRetry(0);
                            return;
                        }
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                LocalizedString localizedString = AttributeKeys.invalidEvent;
                String[] stringArray = new String[]{};
                stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(event).append(" in state -").append(this.getState()).toString();
                return;
            }
            // State 0, waiting on the reset-and-poll write: 2 moves on to the poll read, -1 and 0
            // end at idle with the disconnected message, -2 releases.
            case 0: {
                switch (event) {
                    case 2: {
                        this.setState(1);
                        this.getCurrentKey();
                        return;
                    }
                    case -1: 
                    case 0: {
                        this.setState(5);
                        this.detachPresenter();
                        return;
                    }
                    case -2: {
                        this.setState(5);
                        this.release();
                        return;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                LocalizedString localizedString = AttributeKeys.invalidEvent;
                String[] stringArray = new String[]{};
                stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(event).append(" in state -").append(this.getState()).toString();
                return;
            }
            // State 1, waiting on the poll read: 5 sends the session-mode write, 4 gives up with
            // the disconnected message, and -1, 0 and 3 retry.
            case 1: {
                switch (event) {
                    case 5: {
                        this.setState(2);
                        LocalizedString localizedString = AttributeKeys.registering;
                        String[] stringArray = new String[]{};
                        String string = localizedString.resolve(false, stringArray);
                        // Writes SESSION_MODE = 1 to the current presenter with a GSET; the state
                        // is already 2 when the request goes out.
                        IntegerAttribute integerAttribute = new IntegerAttribute(ContextIdentifier.SECONDARY, ProtocolAttributes.SESSION_MODE, new IntValue(0));
                        integerAttribute.setInt(1);
                        Transaction transaction = new Transaction(integerAttribute);
                        try {
                            this.setPending(this.getCurrentPresenter().create(this.sessionListener, this, transaction, RequestFlags.forType(GetRequestType.GSET)));
                            return;
                        }
                        catch (Exception exception) {
                            LocalizedString localizedString2 = AttributeKeys.registerFailed;
                            String[] stringArray2 = new String[]{};
                            String string2 = localizedString2.resolve(false, stringArray2);
                            this.showRetry(0);
                            return;
                        }
                    }
                    case 4: {
                        this.setState(5);
                        this.detachPresenter();
                        return;
                    }
                    case -1: 
                    case 0: 
                    // Retries keep state 1 and run PollModeRetryListener one second later, so a
                    // repeated 3 keeps landing in this case until 5 or 4 arrives.
                    case 3: {
                        LocalizedString localizedString = AttributeKeys.connecting;
                        String[] stringArray = new String[]{};
                        String string = localizedString.resolve(false, stringArray);
                        FinalCommitStateMachine.scheduleAction(new PollModeRetryListener(this));
                        return;
                    }
                    case -2: {
                        this.setState(5);
                        this.release();
                        return;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                LocalizedString localizedString = AttributeKeys.invalidEvent;
                String[] stringArray = new String[]{};
                stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(event).append(" in state -").append(this.getState()).toString();
                return;
            }
            // State 2, waiting on the session write: 6 moves on to the register read, and 0 stops
            // with the retry message.
            case 2: {
                switch (event) {
                    case 6: {
                        // When isNotDefault is true, disconnectAll is called on the shared
                        // ConnectionManager before the register read is sent to the default
                        // presenter.
                        if (this.isNotDefault()) {
                            ConnectionManager.getInstance().disconnectAll();
                        }
                        this.setState(3);
                        this.sendRegisterRequest();
                        return;
                    }
                    case 0: {
                        this.setState(5);
                        this.releasePending();
                        return;
                    }
                    // -1 is ignored here, with no state change and no retry scheduled.
                    case -1: {
                        return;
                    }
                    case -2: {
                        this.setState(5);
                        this.release();
                        return;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                LocalizedString localizedString = AttributeKeys.invalidEvent;
                String[] stringArray = new String[]{};
                stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(event).append(" in state -").append(this.getState()).toString();
                return;
            }
            // State 3, waiting on the register read: 8 moves on to keep-alive, 9 stops with the
            // retry message, and -1, 0 and 7 schedule RadioRefreshListener.
            case 3: {
                switch (event) {
                    case 8: {
                        this.setState(4);
                        this.sendKeepAlive();
                        return;
                    }
                    case 9: {
                        this.setState(5);
                        this.releasePending();
                        return;
                    }
                    case -1: 
                    case 0: 
                    // Like the state 1 retry, the state stays 3 and RadioRefreshListener runs one
                    // second later.
                    case 7: {
                        LocalizedString localizedString = AttributeKeys.refreshing;
                        String[] stringArray = new String[]{};
                        String string = localizedString.resolve(false, stringArray);
                        FinalCommitStateMachine.scheduleAction(new RadioRefreshListener(this));
                        return;
                    }
                    case -2: {
                        this.setState(5);
                        this.release();
                        return;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                LocalizedString localizedString = AttributeKeys.invalidEvent;
                String[] stringArray = new String[]{};
                stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(event).append(" in state -").append(this.getState()).toString();
                return;
            }
            // State 4, waiting on keep-alive: 10 is the successful end, 12 fails with the
            // unknown-refresh message, and -1, 0 and 11 schedule RadioCommitListener.
            case 4: {
                switch (event) {
                    case 10: {
                        this.setState(5);
                        // The state is set to idle before finish runs, so an event arriving during
                        // or after finish sees state 5.
                        this.finish();
                        return;
                    }
                    case 12: {
                        this.setState(5);
                        LocalizedString localizedString = AttributeKeys.unknownRefresh;
                        String[] stringArray = new String[]{};
                        this.showError(localizedString.resolve(false, stringArray));
                        return;
                    }
                    case -1: 
                    case 0: 
                    // The state stays 4 and RadioCommitListener runs one second later.
                    case 11: {
                        LocalizedString localizedString = AttributeKeys.committing;
                        String[] stringArray = new String[]{};
                        String string = localizedString.resolve(false, stringArray);
                        FinalCommitStateMachine.scheduleAction(new RadioCommitListener(this));
                        return;
                    }
                    case -2: {
                        this.setState(5);
                        this.release();
                        return;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                LocalizedString localizedString = AttributeKeys.invalidEvent;
                String[] stringArray = new String[]{};
                stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(event).append(" in state -").append(this.getState()).toString();
            }
        }
    }

    /**
     * Shows the retry label as an error; it is reached from event 0 in state 2 and from event 9 in
     * state 3, both after the state is already 5.
     */
    private void releasePending() {
        LocalizedString localizedString = AttributeKeys.retryLabel;
        String[] stringArray = new String[]{};
        this.showError(localizedString.resolve(false, stringArray));
    }

    /**
     * Shows the disconnected message as an error; it is reached from -1 or 0 in state 0 and from 4
     * in state 1.
     */
    private void detachPresenter() {
        LocalizedString localizedString = AttributeKeys.disconnected;
        String[] stringArray = new String[]{};
        this.showError(localizedString.resolve(false, stringArray));
    }

    /**
     * Each of the four request catch blocks ends here; it schedules RadioSelectListener with 0 to
     * run one second later.
     */
    private void showRetry(int code) {
        FinalCommitStateMachine.scheduleAction(new RadioSelectListener(this, 0));
    }

    // Runs the listener once, one second from now.
    private static void scheduleAction(ActionListener actionListener) {
        // javax.swing.Timer fires on the Swing event thread, not on the caller's thread. Each call
        // makes its own timer, so two schedules in a row both run.
        Timer timer = new Timer(1000, actionListener);
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Sends a GET of POLL_MODE, with no value set, to the current presenter through pollListener;
     * it runs on the 0 to 1 transition, after the state is already 1.
     */
    final void getCurrentKey() {
        LocalizedString localizedString = AttributeKeys.requestingData;
        String[] stringArray = new String[]{};
        String string = localizedString.resolve(false, stringArray);
        IntegerAttribute integerAttribute = new IntegerAttribute(ContextIdentifier.SECONDARY, ProtocolAttributes.POLL_MODE, new IntValue(0));
        Transaction transaction = new Transaction(integerAttribute);
        try {
            this.setPending(this.getCurrentPresenter().create(this.pollListener, this, transaction, RequestFlags.forType(GetRequestType.GET)));
            return;
        }
        catch (Exception exception) {
            LocalizedString localizedString2 = AttributeKeys.requestFailed;
            String[] stringArray2 = new String[]{};
            String string2 = localizedString2.resolve(false, stringArray2);
            this.showRetry(0);
            return;
        }
    }

    /**
     * Sends a GET of SESSION_MODE to the default presenter, while the earlier SESSION_MODE write
     * went to the current presenter; the state is already 3 when it runs.
     */
    final void sendRegisterRequest() {
        LocalizedString localizedString = AttributeKeys.requestingHeader;
        String[] stringArray = new String[]{};
        String string = localizedString.resolve(false, stringArray);
        IntegerAttribute integerAttribute = new IntegerAttribute(ContextIdentifier.SECONDARY, ProtocolAttributes.SESSION_MODE, new IntValue(0));
        Transaction transaction = new Transaction(integerAttribute);
        try {
            this.setPending(this.getDefaultPresenter().create(this.configHandler, this, transaction, RequestFlags.forType(GetRequestType.GET)));
            return;
        }
        catch (Exception exception) {
            LocalizedString localizedString2 = AttributeKeys.statusFailed;
            String[] stringArray2 = new String[]{};
            String string2 = localizedString2.resolve(false, stringArray2);
            this.showRetry(0);
            return;
        }
    }

    /**
     * Sends a GET of STATUS_VALUE to the default presenter through statusHandler; the state is
     * already 4 when it runs.
     */
    final void sendKeepAlive() {
        LocalizedString localizedString = AttributeKeys.sendingKeepAlive;
        String[] stringArray = new String[]{};
        String string = localizedString.resolve(false, stringArray);
        IntegerAttribute integerAttribute = new IntegerAttribute(ContextIdentifier.SECONDARY, ProtocolAttributes.STATUS_VALUE, new IntValue(0));
        Transaction transaction = new Transaction(integerAttribute);
        try {
            this.setPending(this.getDefaultPresenter().create(this.statusHandler, this, transaction, RequestFlags.forType(GetRequestType.GET)));
            return;
        }
        catch (Exception exception) {
            LocalizedString localizedString2 = AttributeKeys.keepAliveFailed;
            String[] stringArray2 = new String[]{};
            String string2 = localizedString2.resolve(false, stringArray2);
            this.showRetry(0);
            return;
        }
    }

    /**
     * Starts idle in state 5, so -3 is the only event that does anything until a sequence begins.
     */
    public FinalCommitStateMachine(String label, AddressableSource context, AddressProvider host) {
        super(label, context, host);
        this.setState(5);
    }
}
