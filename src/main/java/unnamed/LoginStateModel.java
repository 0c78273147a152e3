/*
 * Tracks a single login attempt through an integer state guarded by this object's lock.
 * writeString or writeBytes moves the state from 0 to 1, stores the role with a terminal name or
 * raw bytes, and stops the sensor handler. While the state is 1, sendRequest adds the login
 * attribute to a transaction, poll moves the state to 2, and handleReply moves it to 3 or 4
 * depending on the reply's flags. close returns to 0 only from 2. Each transition except close
 * notifies listeners with the current state.
 */
package unnamed;

import java.io.PrintStream;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.radiodist.sensormodels.SensorListener;
import syviza.definition.AttributeIds;

public final class LoginStateModel extends MonitoringService implements ProtocolChannel, SensorListener {
   private UserRole userType;
   private String terminalName;
   private byte[] payload = null;
   private int state = 0;
   private final SensorHandler loginSource;

   /**
    * Passes itself to the handler's onSensorUpdate.
    */
   public LoginStateModel(SensorHandler handler, NamedStateHolder parent) {
      super(parent);
      this.loginSource = handler;
      this.loginSource.onSensorUpdate(this);
   }

   public final void writeString(UserRole loginLevel, String terminalName) {
      // Runs before the fields are written, so a call that throws leaves the stored role, text and
      // bytes as they were.
      this.transitionToLoggingIn();
      this.userType = loginLevel;
      this.terminalName = terminalName;
      this.payload = null;
      this.loginSource.stop();
   }

   public final void writeBytes(UserRole loginLevel, byte[] payload) {
      this.transitionToLoggingIn();
      this.userType = loginLevel;
      this.payload = payload;
      this.loginSource.stop();
   }

   /**
    * Moves the state to 1 under the lock and notifies listeners even when it was already 1; only
    * then does it throw for a repeated call.
    */
   private void transitionToLoggingIn() {
      boolean changed = false;
      synchronized(this) {
         if (this.state != 1) {
            changed = true;
            this.state = 1;
         }
      }

      this.notifyModelChangeListeners();
      if (!changed) {
         throw new IllegalStateException("State is currently logged in");
      }
   }

   /**
    * Sets the state to 0 and notifies. handleReply calls it while holding the lock and then
    * overwrites the state, which works because Java locks are reentrant.
    */
   private void reset() {
      this.userType = null;
      this.terminalName = null;
      this.payload = null;
      synchronized(this) {
         this.state = 0;
      }

      this.notifyModelChangeListeners();
   }

   /**
    * Each notice carries the state it was sent with ("count"): the listeners are told on the event
    * thread, maybe after the state changed again (handleReply notifies at 0, then at 3 or 4).
    */
   public final void notifyModelChangeListeners() {
      this.notifyModelChangeListeners("count", Integer.valueOf(this.readState()));
   }

   public final int getCount() {
      return this.readState();
   }

   /**
    * The role is exposed only in state 2; every other state returns null.
    */
   public final UserRole getHandle() {
      synchronized(this) {
         if (this.state == 2) {
            return this.userType;
         } else {
            return null;
         }
      }
   }

   /**
    * Does nothing unless the state is 2, and tells no listeners.
    */
   public final void close() {
      synchronized(this) {
         if (this.state != 2) {
            return;
         }

         this.userType = null;
         this.terminalName = null;
         this.payload = null;
         this.state = 0;
      }
   }

   private int readState() {
      synchronized(this) {
         return this.state;
      }
   }

   public final void sendRequest(Transaction transaction) {
      synchronized(this) {
         if (this.state == 1) {
            OctetStringAttribute attribute = new OctetStringAttribute(ContextIdentifier.fromName("terminal", true), AttributeIds.TERMINAL_LOGIN, this.userType.getLevel());
            byte[] value;
            if (this.payload != null) {
               value = this.payload;
            } else if (this.userType != UserRole.VENDOR) {
               // Roles other than the hex-digit one convert terminalName through stripPrefixBytes;
               // bytes given to writeBytes take priority over both.
               value = BaseModelHandler.stripPrefixBytes(this.terminalName);
            } else {
               // this user type sends its text as hex digits
               byte[] decoded;
               if ((decoded = HexCodec.decode(this.terminalName.toString().toUpperCase())) == null) {
                  // Replaces a null decode so this branch never passes null to setBytes.
                  decoded = "".getBytes();
               }
               value = decoded;
            }

            attribute.setBytes(value);
            transaction.add(attribute);
         }
      }
   }

   /**
    * Moves only from 1 to 2, but notifies listeners in every state.
    */
   public final void poll() {
      synchronized(this) {
         if (this.state == 1) {
            this.state = 2;
         }
      }

      this.notifyModelChangeListeners();
   }

   /**
    * Acts only in state 1 and reads the flags of the transaction's first entry. For example, flags
    * of 16 reset the state to 0 and then set it to 3, while any other value ends at 4.
    */
   public final void handleReply(Transaction transaction) {
      synchronized(this) {
         if (this.state == 1) {
            short status = ((MessageBase)transaction.toEntryArray()[0]).getFlags();
            PrintStream out = System.out;
            out.println((new StringBuffer()).append(Messages.LOGIN_REPLY_STATUS.format(false, new String[0])).append(" ").append(status).toString());
            if (status == 16) {
               this.reset();
               this.state = 3;
            } else {
               this.reset();
               this.state = 4;
            }
         }
      }

      this.notifyModelChangeListeners();
   }
}
