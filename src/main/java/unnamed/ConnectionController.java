package unnamed;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.PhysicalComponent;
import syviza.definition.AttributeIds;

/**
 * The main controller for a connection.
 */
final class ConnectionController {

   boolean connected;

   /**
    * Mirrors the assertion status of ModuleSelectionModel, so the null check in the constructor
    * runs only when assertions are on for it.
    */
   private static boolean assertionsDisabled;

   private TerminalConnection transport;

   Stateful transferHandle;

   private AbortResponseHandler listener;

   private LoadStartHandler stateListener;

   private final ConnectionStateListener callback;

   PhysicalComponent location;

   private ContextIdentifier locationId;

   private boolean running;

   int attempts;

   private ProgressLoadSensor sessionTimer;

   private OneShotModelListener pendingState;

   private boolean paused;

   private ConfirmationController watchdog;

   final ModuleSelectionModel owner;

   /** The model whose mode the load-start reply is checked against. */
   final ModuleSelectionModel settings;

   /** Run when a reset sent by the confirmation controller is answered: asks the mode again. */
   final Notifiable resetHandler = new Notifiable() {
      public void call() {
         requestStatus();
      }
   };

   static {
      // The status is read from ModuleSelectionModel, not from this class.
      assertionsDisabled = !(ModuleSelectionModel.class
         .desiredAssertionStatus());
   }

   /**
    * The constructor.
    * @param theModel model that owns this controller
    * @param theOduLocation component whose location is addressed
    */
   public ConnectionController(
      final ModuleSelectionModel theModel,
      final PhysicalComponent theOduLocation) {
      this.owner = theModel;
      this.settings = theModel;
      this.connected = false;
      this.transport = null;
      this.transferHandle = null;
      this.listener = new AbortResponseHandler(this);
      this.stateListener = new LoadStartHandler(this);
      this.running = false;
      this.attempts = 0;
      this.paused = false;
      this.watchdog = new ConfirmationController(this);

      if (!assertionsDisabled && theOduLocation == null) {
         throw new AssertionError();
      }

      this.location = theOduLocation;
      // The id is built from the location's own key (odu2 for the radio's ODU, as the transfer
      // names its targets; its name is its slot's), so every request goes to that location with
      // instance 0.
      this.locationId = ContextIdentifier.fromName(this.location
         .getPhysicalLocation().getAlternateKey(), true);
      this.sessionTimer = new ProgressLoadSensor(this,
         this.location);

      // The callback is created last, after every field it may read has been set.
      this.callback = new EmptyChangeListener(this, theModel);
   }

   /**
    * Begins the process according to the model's mode.
    */
   public final void start() {
      this.running = true;
      // paused is set to true before stop(), so the model sees a paused flow while a previous
      // transfer is released.
      this.setPaused(true);
      this.stop(); //stop the process

      this.attempts = 0;
      // Load modes begin with a connect; ACTIVATE_ONLY skips loading and goes straight to the mode
      // change; any other mode does nothing after the reset.
      if (this.owner.mode == LoadMode.LOAD_AND_ACTIVATE_LOCAL
         || this.owner.mode == LoadMode.LOAD_AND_ACTIVATE_MODE ||
			this.owner.mode == LoadMode.ROLLBACK) { 
         this.connect(true);
      }
      else if (this.owner.mode == LoadMode.ACTIVATE_ONLY) {

         this.resume();
      }
   }

   /**
    * Restarts the connection.
    */
   public final void restart() {
      this.watchdog.detach();
      this.running = true;
      this.setPaused(true);

      this.stop();//stop the process

      this.attempts = 0;
      this.connect(false);
   }

   /**
    * Stops this controller.
    */
   public final void stop() {
      // The handle is released only while a transport exists, and it is cleared even if the
      // release throws.
      if (this.transport != null && this.transferHandle != null) {
         try {
            TerminalConnection.release(this.transferHandle);
         }
         catch (final Exception e) {
            e.printStackTrace(System.out);
         }
         this.transferHandle = null;
      }
      this.sessionTimer.detach();
      // pendingState is detached but kept, so a second stop() detaches the same listener again.
      if (this.pendingState != null)
         this.pendingState.detach();
   }

   /**
    * Tells whether this controller is running.
    * @return the result
    */
   public final boolean isRunning() {
      return this.running;
   }

   /**
    * Return true if the current operation as paused, false otherwise.
    * @return the value if paused
    */
   public final boolean isPaused() {
      return this.paused;
   }

   /**
    * Marks the flow as not running and unpaused before telling the model, then refreshes the page.
    */
   void reportFailure(final String[] message) {
      this.watchdog.detach();
      this.running = false;
      this.setPaused(false);
      this.owner.flowFailed(message);
      this.owner.updatePage();
   }

   /**
    * Sets the paused flag and notifies the model.
    * @param value the value if paused
    */
   private void setPaused(final boolean value) {
      this.paused = value;
      this.owner.flowAnnounced();
   }

   /**
    * Sends a load-only mode request.
    * @param switchPath stored as the connected flag
    */
   private void connect(final boolean switchPath) {
      // The caller's flag is stored as connected: start() passes true and restart() passes false.
      this.connected = switchPath;
      // The built text is discarded; only the append calls run.
      final StringBuffer message = new StringBuffer();
      message.append(
         this.locationId.toString()).append(
         Messages.LOAD_STARTING
         .getText(false)).toString();

      this.transport = ConnectionManager.getInstance()
         .getCurrentSession();

      final IntegerAttribute modeData = new IntegerAttribute(this.locationId,
         AttributeIds.LOAD_MODE, 0);
      // This request always asks for LOAD_ONLY, whatever the model's mode is.
      modeData.setInt(LoadMode.LOAD_ONLY.getEncoding());

      final Transaction transaction = new Transaction(modeData);

      try {
         // stored under the lock the reply handlers wait for (a reply may come back first)
         synchronized (this) {
            this.transferHandle = this.transport.create(
               this.listener,
               this.callback,
               transaction,
               RequestFlags.of(GetRequestType.GSET));
         }
      }
      catch (final Exception e) {
         this.reportFailure(new String[] {
            Messages.LOAD_FAILED
               .getText(false), Messages.CONNECT_FAILED
               .getText(false)});
      }
   }

   final void resume() {
      this.watchdog.attach();
      final LoadMode mode = this.owner.getModel();
      this.connectWith(mode, this.stateListener);
   }

   /**
    * Release details and the file server address are sent only for the two load-and-activate
    * modes, and before the mode attribute.
    */
   final void connectWith(final LoadMode mode,
      final ReplyListener listener) {
      final StringBuffer message = new StringBuffer();

      message.append(
         this.locationId.toString()).append(
         Messages.MODE_CHANGE_STARTING
         .getText(false)).toString();

      this.transport = ConnectionManager.getInstance()
         .getCurrentSession();

      final Transaction transaction = new Transaction();

      if (mode == LoadMode.LOAD_AND_ACTIVATE_MODE
         || mode == LoadMode.LOAD_AND_ACTIVATE_LOCAL) {
         final ValueAttribute releaseData = new ValueAttribute(this.locationId,
            AttributeIds.RELEASE, 0);
         releaseData.setValue(this.owner.configSource.getRelease());
         transaction.add(releaseData);

         final ValueAttribute staleData = new ValueAttribute(this.locationId,
            AttributeIds.OLD_VERSION, 0);
         staleData.setValue(this.owner.configSource.getOldVersion());
         transaction.add(staleData);

         final ValueAttribute newData = new ValueAttribute(this.locationId,
            AttributeIds.NEW_VERSION, 0);
         newData.setValue(this.owner.configSource.getNewVersion());
         transaction.add(newData);

         final ValueAttribute releaseFileName = new ValueAttribute(this.locationId,
            AttributeIds.RELEASE_FILE_NAME, 0);
         releaseFileName.setValue(this.owner.configSource.getReleaseFileName());
         transaction.add(releaseFileName);

         final OctetStringAttribute fileServerAddressData =
            new OctetStringAttribute(this.locationId, AttributeIds.FILE_SERVER_ADDRESS, 0);
         // four address bytes followed by the port, high byte first
         final byte[] addressBytes = new byte[6];
         // Copies four bytes, so this assumes the file server has an IPv4 address.
         System.arraycopy(this.owner.configSource.getFileServerAddress()
            .getAddress().getAddress(), 0, addressBytes, 0, 4);
         // The port is split high byte first, so port 8080 (0x1F90) gives bytes 0x1F and 0x90.
         final int upper = (this.owner.configSource.getFileServerAddress().getPort() >> 8) & 0xff;
         final int lower = this.owner.configSource.getFileServerAddress().getPort() & 0xff;
         addressBytes[4] = (byte)upper;
         addressBytes[5] = (byte)lower;
         fileServerAddressData.setBytes(addressBytes);

         transaction.add(fileServerAddressData);
      }

      final IntegerAttribute modeData = new IntegerAttribute(this.locationId,
         AttributeIds.LOAD_MODE, 0);
      modeData.setInt(mode.getEncoding());
      transaction.add(modeData);

      try {
         synchronized (this) {
            this.transferHandle = this.transport.create(
               listener,
               this.callback,
               transaction,
               RequestFlags.of(GetRequestType.GSET));
         }
      }
      catch (final Exception e) {
         e.printStackTrace(System.out);
         this.reportFailure(new String[] {
            Messages.LOAD_FAILED
               .getText(false), Messages.MODE_CHANGE_FAILED
               .getText(false)});
      }
   }

   String getLocationName() {
      return this.locationId.toString();
   }

   /**
    * Waits briefly, then requests the current mode.
    */
   void requestStatus() {
      try {
         // Blocks the calling thread for 500 ms before the query; an interrupt is only printed and
         // the query goes ahead.
         Thread.sleep(500L);
      }
      catch (final Exception e) {
         e.printStackTrace(System.out);
      }
      final StringBuffer message = new StringBuffer();
      message.append(
         this.locationId.toString()).append(
         Messages.STATUS_QUERY_STARTING
         .getText(false)).toString();

      this.transport = ConnectionManager.getInstance()
         .getCurrentSession();

      final IntegerAttribute modeData = new IntegerAttribute(this.locationId,
         AttributeIds.LOAD_MODE, 0);

      // The mode attribute is left unset because this is a GET that reads the current mode.
      final Transaction transaction = new Transaction(modeData);

      try {
         synchronized (this) {
            this.transferHandle = this.transport.create(
               this.listener,
               this.callback,
               transaction,
               RequestFlags.of(GetRequestType.GET));
         }
      }
      catch (final Exception e) {
         this.reportFailure(new String[] {
            Messages.LOAD_FAILED
               .getText(false), Messages.CONNECT_FAILED
               .getText(false)});
      }
   }

   /**
    * Each wait replaces pendingState, so only the newest listener is detached by stop().
    */
   void waitForLoad() {
      this.setPaused(false);
      this.pendingState = new ModelNotReadyListener(this);
   }

   void waitWhilePaused() {
      this.setPaused(true);
      this.pendingState = new OwnerBoundAction(this);
   }

   void waitForActivation() {
      this.setPaused(false);
      this.pendingState = new ActivationWaitListener(this);
   }

   void restartSessionTimer() {
      this.setPaused(false);
      // A new timer replaces the old one without cancelling it here.
      this.sessionTimer = new ProgressLoadSensor(this, this.location);
   }

   void finish() {
      this.watchdog.detach();
      this.running = false;
      this.setPaused(false);
      this.owner.flowCompleted();
   }

   /**
    * Sends the load mode of a confirmation answer; the callback runs when the reply arrives.
    */
   final void perform(final ConfirmationController.ConnectionAction action, final Notifiable done) {
      this.connectWith(action.mode, new ReplyListener() {
         public void handleValue(final StateChangeEvent event) {
            done.call();
         }
      });
   }

   /** The device reports a load in progress: the request is done, wait for the load. */
   final void resetTransfer() {
      this.transferHandle = null;
      this.waitForLoad();
   }

   /** The model is back: ask the device for its mode again. */
   final void handleModelReady() {
      this.requestStatus();
   }

   static String describe(final ConnectionController c) {
      return c.getLocationName();
   }

   static String access$700(final ConnectionController c) {
      return c.getLocationName();
   }

   /** A timed-out mode query is asked again. */
   static void access$1300(final ConnectionController c) {
      c.requestStatus();
   }

   /** LOAD_IDLE on a restarted flow: nothing is loading, the flow ends. */
   static void access$1600(final ConnectionController c) {
      c.finish();
   }

   /** The component or the model went away: pause until the model is ready again. */
   static void access$2000(final ConnectionController c) {
      c.waitWhilePaused();
   }

   static void restartSession(final ConnectionController c) {
      c.restartSessionTimer();
   }

   static void scheduleRetry(final ConnectionController c) {
      c.waitForActivation();
   }
}
