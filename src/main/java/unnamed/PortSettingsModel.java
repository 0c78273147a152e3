/*
 * Stores per-port serial settings in an array that initPorts creates, and initPorts must run
 * before any per-port call. Every setter finds its port through getPort, which checks the index. A
 * model change fires only when the settings object reports that a value changed. rateSource
 * supplies the allowed rate profiles and portTypeSource supplies each port's source type and
 * allowed kinds. portTypeSource is also monitored so that its changes fire a model change.
 * modeSource can make size report zero ports, and checkConsistency resets any port kind that is no
 * longer allowed.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import wmt.common.framework.MessageBuilder;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;

public final class PortSettingsModel extends ModelService implements ConfigStore, ChannelStore {
   /**
    * Null until initPorts; getPort, size and checkConsistency rely on it.
    */
   private SerialPortSettings[] ports;
   private final SlotProvider rateSource;
   private final SlotContainer portTypeSource;
   private DecimalFormat rateFormat;
   private ProtectionTypeModel modeSource;

   public PortSettingsModel(NamedStateHolder proxyParentId, SlotProvider rateSource, SlotContainer portTypeSource, ProtectionTypeModel modeSource) {
      super(proxyParentId);
      // Only the two slot sources are checked here; modeSource is not.
      Preconditions.requireNonNull(rateSource, portTypeSource);
      this.rateSource = rateSource;
      this.portTypeSource = portTypeSource;
      this.modeSource = modeSource;
      // All three sources are dependencies, but only portTypeSource is monitored for changes.
      this.addServiceDependencies(this.rateSource);
      this.addServiceDependencies(this.portTypeSource);
      this.addServiceDependencies(this.modeSource);
      this.addMonitoredModel(this.portTypeSource);
      this.rateFormat = new DecimalFormat();
      // Formats whole numbers followed by " bps" with no grouping, so 64000 becomes "64000 bps".
      this.rateFormat.applyPattern("#0 bps");
      this.rateFormat.setMaximumFractionDigits(0);
      this.rateFormat.setMinimumFractionDigits(0);
   }

   /**
    * Only changes from the port type source are forwarded as this model's change.
    */
   protected final void onMonitoredModelChange(ParameterEvent parameterEvent) {
      if (parameterEvent.getSource() == this.portTypeSource) {
         this.fireModelChange(false);
      }

   }

   public final void setString(int portId, String name) {
      this.updateIfEnabled(this.getPort(portId).setName(name));
   }

   public final String getString(int portId) {
      return this.getPort(portId).getName();
   }

   public final void setValue(int portId, OptionKind port) {
      // A port whose source is NMS cannot take the REVERSE kind.
      if (this.portTypeSource.getSource(portId) == SourceType.NMS && port == OptionKind.REVERSE) {
         throw new IllegalStateException("Cannot set port type to ASYNC on an NMS Aux");
      } else {
         this.updateIfEnabled(this.getPort(portId).setProtocol(port));
      }
   }

   public final OptionKind getValueObject(int portId) {
      return this.getPort(portId).getProtocol();
   }

   public final void setBoolean(int portId, boolean enabled) {
      this.updateIfEnabled(this.getPort(portId).setEnabled(enabled));
   }

   public final boolean isFlag(int portId) {
      return this.getPort(portId).isEnabled();
   }

   /**
    * With no profiles, only 0 is valid. Otherwise the range runs from 0 up to the index of the
    * port's current profile, inclusive; for an index of 9600, 9600 passes and 9601 fails.
    */
   public final boolean hasValue(int id, int value) {
      if (this.getAll().length == 0) {
         if (value == 0) {
            return true;
         } else {
            return false;
         }
      } else {
         int maxValue = this.getEntry(id).getIndex();
         return value >= 0 && value <= maxValue;
      }
   }

   public final void setInt(int portId, int rate) {
      if (!this.hasValue(portId, rate)) {
         throw new IllegalArgumentException((new StringBuffer()).append("Invalid port rate ").append(rate).append(" for port ").append(portId).append(" !").toString());
      } else {
         // The value is checked as a rate but is stored with setRetryCount, which getInt reads
         // back.
         this.updateIfEnabled(this.getPort(portId).setRetryCount(rate));
      }
   }

   public final int getInt(int portId) {
      return this.getPort(portId).getRetryCount();
   }

   public final SerialInterfaceType getList(int portId) {
      return this.getPort(portId).getLevel();
   }

   public final void setList(int portId, SerialInterfaceType setting) {
      this.updateIfEnabled(this.getPort(portId).setLevel(setting));
   }

   public final ModeEntry getRecord(int portId) {
      return this.getPort(portId).getPrimaryMode();
   }

   public final void setRecord(int portId, ModeEntry setting) {
      this.updateIfEnabled(this.getPort(portId).setPrimaryMode(setting));
   }

   public final ModeEntry getRecordList(int portId) {
      return this.getPort(portId).getSecondaryMode();
   }

   public final void addRecord(int portId, ModeEntry setting) {
      this.updateIfEnabled(this.getPort(portId).setSecondaryMode(setting));
   }

   public final ModeEnum getEnumValue(int portId) {
      return this.getPort(portId).getScope();
   }

   public final void setEnumValue(int portId, ModeEnum setting) {
      this.updateIfEnabled(this.getPort(portId).setScope(setting));
   }

   public final void setSecondaryFlag(int portId, boolean flag) {
      // the requested value is applied to the flag
      this.updateIfEnabled(this.getPort(portId).setVisible(flag));
   }

   /**
    * Replaces all existing ports, so any earlier settings are lost. When profiles exist, each new
    * port gets REVERSE and the first profile; otherwise it gets SYNC.
    */
   public final void initPorts(int count) {
      this.ports = new SerialPortSettings[count];
      for (int i = 0; i < this.ports.length; i++) {
         SerialPortSettings port = new SerialPortSettings();
         CircuitSlotKey[] rates;
         if ((rates = this.rateSource.count()).length > 0) {
            port.setProtocol(OptionKind.REVERSE);
            port.setProfile(rates[0]);
         } else {
            port.setProtocol(OptionKind.SYNC);
         }
         this.ports[i] = port;
      }
   }

   /**
    * Reports zero ports while modeSource returns that protection type, and the array length
    * otherwise.
    */
   public final int size() {
      if (this.modeSource.count().equals(ProtectionType.IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY)) {
         return 0;
      }
      return this.ports.length;
   }

   public final CircuitSlotKey[] getAll() {
      return this.rateSource.count();
   }

   /**
    * Accepts only a profile that equals one in the current profile list.
    */
   public final void setItem(int portId, CircuitSlotKey entry) {
      if (!Arrays.asList(this.getAll()).contains(entry)) {
         throw new IllegalArgumentException((new StringBuffer()).append("Setting ").append(entry).append(" is not possible!").toString());
      }
      this.updateIfEnabled(this.getPort(portId).setProfile(entry));
   }

   /**
    * Resolves the profile through the rate source, then applies setItem's check.
    */
   public final void setEntry(int portId, int first, int second, Category option) {
      this.setItem(portId, this.rateSource.getSlot(first, second, option));
   }

   public final CircuitSlotKey getEntry(int portId) {
      return this.getPort(portId).getProfile();
   }

   /**
    * SYNC ports always show 64000; other kinds show the stored value, for example 9600 gives "9600
    * bps".
    */
   public final String getLabel(int portId) {
      int rate;
      if (this.getValueObject(portId) == OptionKind.SYNC) {
         rate = 64000;
      } else {
         rate = this.getInt(portId);
      }
      return this.rateFormat.format(rate);
   }

   /**
    * Lists the fixed rates up to the current profile's index. For an index of 9600 it returns
    * 1200, 2400, 4800 and 9600, and with no profiles it returns an empty array. setInt still
    * accepts any value from 0 up to that index, not only these.
    */
   public final int[] getIndices(int portId) {
      if (this.getAll().length == 0) {
         return new int[0];
      }
      int maxRate = this.getEntry(portId).getIndex();
      List rates = new ArrayList();
      rates.add(new Integer(1200));
      rates.add(new Integer(2400));
      rates.add(new Integer(4800));
      rates.add(new Integer(9600));
      rates.add(new Integer(19200));
      rates.add(new Integer(64000));
      Collections.sort(rates);
      List available = new ArrayList();
      ListIterator iterator = rates.listIterator();
      Integer rate;
      // rates are sorted, so stop at the first one above the maximum
      while (iterator.hasNext() && (rate = (Integer) iterator.next()).intValue() <= maxRate) {
         available.add(rate);
      }
      return toIntArray(available);
   }

   /**
    * Uses allowed[0] as the fallback, so it needs getGroups to return at least one kind for every
    * port. The warning names both the old kind and the new one.
    */
   protected final void checkConsistency() {
      for (int i = 0; i < this.ports.length; i++) {
         SerialPortSettings port = this.ports[i];
         OptionKind[] allowed;
         // fall back to the first allowed kind when the current one is not allowed
         if (!Arrays.asList(allowed = this.getGroups(i)).contains(port.getProtocol())) {
            this.addWarningMessages(MessageBuilder.linesOf(MessageBuilder.create(Messages.PROTOCOL_RESET_WARNING.format(false, new String[0]),
                  port.getProtocol().toString(), allowed[0].toString())));
            port.setProtocol(allowed[0]);
         }
      }
   }

   /**
    * Throws IllegalStateException before initPorts and IllegalArgumentException outside the range.
    * With 4 ports, an id of 4 fails with "between 0 and 3".
    */
   private SerialPortSettings getPort(int portId) {
      if (this.ports == null) {
         throw new IllegalStateException("Before settings port values, number of ports should be initialised");
      }
      if (portId >= 0 && portId < this.ports.length) {
         return this.ports[portId];
      }
      throw new IllegalArgumentException((new StringBuffer()).append("Illegal port index: ").append(portId)
            .append(". Must be between 0 and ").append(this.ports.length - 1).toString());
   }

   /**
    * The settings setters return whether the value changed, so writing an unchanged value fires
    * nothing.
    */
   private void updateIfEnabled(boolean changed) {
      if (changed) {
         this.fireModelChange(true);
      }
   }

   private static int[] toIntArray(List list) {
      int[] result = new int[list.size()];
      for (int i = 0; i < list.size(); i++) {
         result[i] = ((Integer) list.get(i)).intValue();
      }
      return result;
   }

   public final SourceType[] getAllTokens() {
      return this.portTypeSource.getSources();
   }

   /**
    * The source is set first. A port that becomes NMS while on REVERSE is then switched to SYNC,
    * which setValue's NMS check allows.
    */
   public final void setToken(int portId, SourceType sourceType) {
      this.portTypeSource.setSource(portId, sourceType);
      if (sourceType.equals(SourceType.NMS) && this.getValueObject(portId).equals(OptionKind.REVERSE)) {
         this.setValue(portId, OptionKind.SYNC);
      }
   }

   public final SourceType getItem(int portId) {
      return this.portTypeSource.getSource(portId);
   }

   /**
    * Without any profiles, SYNC is the only allowed kind; otherwise the port type source decides.
    */
   public final OptionKind[] getGroups(int portId) {
      if (this.getAll().length == 0) {
         return new OptionKind[]{OptionKind.SYNC};
      }
      return this.portTypeSource.getOptions(portId);
   }
}
