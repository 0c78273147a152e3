/*
 * Drives a paged poll against the current terminal session as a small state machine that runs
 * under the controller's lock. Start and stop, timer ticks, connection state changes and the
 * request callbacks each become an event code for dispatchEvent. dispatchEvent acts by the current
 * state: it sends a paged GET_NEXT request, reports the end of polling to the owner, or waits on
 * the Swing timer and then sends a single GET update. checkRange compares the stored position with
 * the range setting to choose the next step.
 */
package wmt.radiodist.sensormodels;

import java.io.PrintStream;

import javax.swing.Timer;

import unnamed.GetRequestType;
import unnamed.RequestFlags;
import unnamed.Transaction;
import unnamed.TerminalConnection;
import unnamed.Stateful;
import unnamed.AttributeKeys;
import unnamed.IntValue;
import unnamed.IntegerParameter;
import unnamed.ConnectionStateListener;
import unnamed.ConnectionStateEvent;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

public final class PollController extends AbstractPollController implements ConnectionStateListener
{
  /**
   * State codes as used below: 4 is stopped (the initial state), 2 is idle, 0 means a paged
   * request is out, and 3 means waiting for the timer.
   */
  private int state = 4;
  Timer timer;
  /**
   * The last request and the last update sent; stop resets both.
   */
  Stateful pendingRequest = null;
  Stateful pendingUpdate = null;
  /** The session the listener was added to; stop removes it there and start adds it again. */
  private TerminalConnection listenedSession = null;
  private StatusResponseHandler requestListener = new StatusResponseHandler(this);

  private UpdateCallback updateListener = new UpdateCallback(this);
  IntValue currentValue;
  PollOwner owner;
  final IntegerParameter rangeSetting;
  private final ValueComparison comparator;
  /**
   * Set once onPollComplete has been called, so requestUpdate reports only once until event 8 or
   * event 4 clears it.
   */
  private boolean stopped = false;

  public PollController(PollOwner owner, ControllerContext name, AddressableSource connector, Locatable source, int delay, IntegerParameter parameter, ValueComparison comparator) {
    super(connector, source, name);
    this.rangeSetting = parameter;
    this.comparator = comparator;
    if (owner == null) {
      throw new NullPointerException();
    }
    if (delay < 0) {
      throw new IllegalArgumentException();
    }
    this.owner = owner;
    timer = new Timer(delay, new TimerTickListener(this));
    this.rangeSetting.addManagedObjectChangeListener(new ManagedChangeListener(this));
    // The stored position starts as the comparator's fresh key.
    currentValue = this.comparator.createComparisonKey();
  }

  public final void start()
  {
    dispatchEvent(8);
  }

  public final void stop() {
    dispatchEvent(7);
  }

  /**
   * Runs under the lock, so a stop is never overwritten by a transition that read the state before it.
   */
  private synchronized void dispatchEvent(int event) {
    int state2;
    synchronized (this) {
      state2 = this.state;
    }
    // Stop works the same in every state; listenedSession is kept so that a later start can listen
    // on it again.
    if (event == 7) {
      if (pendingRequest != null) {
        pendingRequest.reset();
      }
      if (pendingUpdate != null) {
        pendingUpdate.reset();
      }
      if (listenedSession != null) {
        listenedSession.removeListener(this);
      }
      setState(4);
      return;
    }
    switch (state2) {
    case 0:
      switch (event) {
      // handleRequestResult has already stored the value, so this state only waits for the end (3)
      // or an error (0).
      case 2:
        break;
      case 3:
        setState(2);
        requestUpdate();
        break;
      case 0:
        setState(2);
        break;
      // A connection state change moves to the timer wait, from state 0 or from state 2.
      case 1:
        setState(3);
        startTimer();
      }
      break;
    case 2:
      switch (event) {
      // Position at the limit: report completion to the owner.
      case 5:
        requestUpdate();
        break;
      case 1:
        setState(3);
        startTimer();
        break;
      // Position below the limit: ask for the next page, built from the stored position.
      case 4: {
        stopped = false;
        setState(0);
        PollController self = this;
        IntValue value;
        synchronized (this) {
          value = self.currentValue;
        }
        TerminalConnection session;
        if ((session = ConnectionManager.getInstance().getCurrentSession()) != null) {
          session.removeListener(self);
          session.addListener(self);
          self.listenedSession = session;
          Transaction controller = new Transaction();
          self.owner.addRequestObjects(controller, value);
          try {
            StatusResponseHandler rc;
            synchronized (self) {
              rc = self.requestListener;
            }
            Stateful request = session.create(rc, null, controller, RequestFlags.createPaged(GetRequestType.GET_NEXT));
            synchronized (self) {
              self.pendingRequest = request;
            }
          }
          catch (Exception e)
          {
            PrintStream out = System.out;

            StringBuffer message = new StringBuffer().append(self.owner).append(AttributeKeys.REQUEST_FAILED.format(false, new String[0]));

            out.println(message.toString());

            // Failure falls back to idle, because state 0 takes event 0 to state 2; the case with
            // no session below does the same.
            self.dispatchEvent(0);
          } return;
        }
        self.dispatchEvent(0);
        break;
      }
      case 0:
      case 6:
        break;
      }
      break;
    case 3:
      switch (event) {
      case 2:
        setState(2);
        break;
      // Timer tick: send a single GET for the owner's update objects.
      case 6: {
        PollController self = this;
        TerminalConnection session;
        if ((session = ConnectionManager.getInstance().getCurrentSession()) != null) {
          session.removeListener(self);
          session.addListener(self);
          self.listenedSession = session;
          Transaction controller = new Transaction();
          self.owner.addUpdateObjects(controller);
          try {
            UpdateCallback callback;
            synchronized (self) {
              callback = self.updateListener;
            }
            Stateful request = session.create(callback, null, controller, RequestFlags.createSingle(GetRequestType.GET));
            synchronized (self) {
              self.pendingUpdate = request;
            }
          } catch (Exception e) {
            // Event 0 in state 3 restarts the timer, so a failed update is tried again on the next
            // tick.
            self.dispatchEvent(0);
          }
          return;
        }
        self.dispatchEvent(0);
        break;
      }
      case 0:
      case 1:
        startTimer();
      }
      break;
    case 4:
      switch (event) {
      case 8:
        stopped = false;
        setState(2);
        if (listenedSession != null) {
          listenedSession.addListener(this);
        }
        // Checks at once against the setting, which picks the first step.
        checkRange(this.rangeSetting.get());
        break;
      }
      break;
    }
  }

  private void requestUpdate()
  {
    if (!this.stopped) {
      this.stopped = true;

      this.owner.onPollComplete();
    }
  }

  private void setState(int state)
  {
    synchronized (this) {
      this.state = state;
    }
  }

  private void setValue(IntValue value) {
    synchronized (this) {
      this.currentValue = value;
    }
  }

  final void checkRange(int limit) {
    IntValue value;
    synchronized (this) {
      value = this.currentValue;
    }
    int relation;
    // With ValueComparer, a relation above 0 means the key's second int is below the limit: key
    // {0, 5} with limit 10 gives event 4, a request; an equal value gives event 5; a value above
    // the limit resets the key and sends event 0.
    if ((relation = this.comparator.compare(value, limit)) > 0) {
      dispatchEvent(4);
    }
    else if (relation == 0) {
      dispatchEvent(5);
    }
    else if (relation < 0) {
      setValue(this.comparator.createComparisonKey());
      dispatchEvent(0);	
    }
  }
  
  /** Logs a reply that came back with an error status, as a failed request is logged. */
  final void reportFailure(Transaction response) {
    System.out.println(new StringBuffer().append(owner).append(AttributeKeys.REQUEST_FAILED.format(false, new String[0])).toString());
  }

  private synchronized void startTimer() {
    timer.start();
  }

  public final void onValueChanged(ConnectionStateEvent event) {
    // On the event thread: the connection tells its listeners under the locks of its callers.
    javax.swing.SwingUtilities.invokeLater(() -> dispatchEvent(1));
  }

  /**
   * Stopping first makes each tick fire once; the timer runs again only when dispatchEvent calls
   * startTimer.
   */
  static void handleTimerTick(PollController controller) {
    synchronized (controller) {
      controller.timer.stop();
    }
    controller.dispatchEvent(6);
  }

  /**
   * The error code is not used; every error becomes event 0.
   */
  static void handleRequestError(PollController controller, int code) {
    controller.dispatchEvent(0);
  }

  static void handlePollEnd(PollController controller) {
    controller.dispatchEvent(3);
  }

  /**
   * The value is stored before event 2, so whichever state handles that event sees the new
   * position.
   */
  static void handleRequestResult(PollController controller, IntValue value) {
    controller.setValue(value);
    controller.dispatchEvent(2);
  }

  static void handleUpdateResult(PollController controller, IntValue value) {
    controller.setValue(value);
    controller.dispatchEvent(2);
  }
}
