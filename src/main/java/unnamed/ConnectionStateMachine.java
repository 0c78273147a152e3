/*
 * Runs a three-state request cycle for a session: from state 0, event -3 sends a set-type state
 * query and enters state 1; in state 1, event 1 enters state 2 and starts get-type polls, which
 * are re-sent on events -1, 0 and 2 until event 3 shows an error or event 4 calls finish(). Event
 * -2 in states 1 and 2 returns to state 0 through release(). A failed submission arms a
 * one-second, one-shot retry timer, and applyState is synchronized so events are applied one at a
 * time.
 */
package unnamed;

import javax.swing.Timer;

import wmt.common.framework.AddressProvider;
import wmt.common.framework.AddressableSource;
import syviza.definition.PacketIds;

public final class ConnectionStateMachine extends AbstractSessionController
{
    /**
     * Callback handed to the presenter with the initial set-type query.
     */
    private ToggleEventHandler handler =new ToggleEventHandler(this);
    /**
     * Callback handed to the presenter with each get-type poll.
     */
    private ConfigRefreshListener protocolHandler =new ConfigRefreshListener(this);

    public ConnectionStateMachine(String label, AddressableSource source, AddressProvider resolver)
    {
        super(label, source, resolver);
        // Starts idle, so nothing is sent until applyState receives -3.
        setState(0);
    }

    /**
     * Dispatches first on the current state and then on the event code; any pair not listed leaves
     * the state unchanged.
     */
    protected final synchronized void applyState(int state)
    {
        switch (getState())
        {
            case 0:
                switch (state)
                {
                    case -3:
                        setState(1);
                        Messages.requestingState.getText(false);
                        IntegerAttribute packet = new IntegerAttribute(ContextIdentifier.PRIMARY, PacketIds.STATE_QUERY, new IntValue(0));
                        // The set query carries 1, whereas the polls built in detachPresenter keep
                        // the initial 0.
                        packet.setInt(1);
                        Transaction transaction = new Transaction(packet);
                        try
                        {
                            setPending(getCurrentPresenter().create(handler, this, transaction, RequestFlags.of(GetRequestType.GSET)));
                        }
                        catch (Exception e)
                        {
                            Messages.requestFailed.getText(false);
                            // Submission failed, so the state stays 1 and a retry is left to the
                            // timer.
                            scheduleRetry(0);
                        }
                        break;
                    default:
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(Messages.unexpectedEvent.getText(false)).append(" ").append(state).append(" in state -").append(getState()).toString();
                }
                break;
            case 1:
                switch (state)
                {
                    case -2:
                        setState(0);
                        release();
                        break;
                    case -1:
                    case 0:
                        setState(0);
                        releasePending();
                        break;
                    case 1:
                        // Entering state 2 before polling makes every later event fall under the
                        // state 2 branch.
                        setState(2);
                        detachPresenter();
                        break;
                    default:
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(Messages.unexpectedEvent.getText(false)).append(" ").append(state).append(" in state -").append(getState()).toString();
                }
                break;
            case 2:
                switch (state)
                {
                    case -2:
                        setState(0);
                        release();
                        break;
                    case -1:
                    case 0:
                    // These events only re-send the poll; the state stays 2.
                    case 2:
                        Messages.repollingState.getText(false);
                        detachPresenter();
                        break;
                    case 3:
                        setState(0);
                        releasePending();
                        break;
                    case 4:
                        setState(0);
                        finish();
                        break;
                    default:
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(Messages.unexpectedEvent.getText(false)).append(" ").append(state).append(" in state -").append(getState()).toString();
                }
        }
    }

    private void releasePending()
    {
        showError(Messages.stateError.getText(false));
    }

    private void detachPresenter()
    {
        Messages.pollingState.getText(false);
        IntegerAttribute packet = new IntegerAttribute(ContextIdentifier.PRIMARY, PacketIds.STATE_QUERY, new IntValue(0));
        Transaction transaction = new Transaction(packet);
        try
        {
            // Same query packet as the initial request, but sent with the GET flag and
            // protocolHandler as callback.
            setPending(getCurrentPresenter().create(protocolHandler, this, transaction, RequestFlags.of(GetRequestType.GET)));
        }
        catch (Exception e)
        {
            Messages.pollFailed.getText(false);
            scheduleRetry(0);
            return;
        }
    }

    private void scheduleRetry(int value)
    {
        Timer timer ;
         (timer =new Timer(1000, new IndexActionListener(this, 0))).setRepeats(false);
        timer.start();
    }
}
