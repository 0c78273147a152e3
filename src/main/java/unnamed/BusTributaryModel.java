/*
 * Keeps the per-tributary settings of a bus scope: a table of rows holding a name, an enabled flag
 * and a payload token, plus the scope's tributary bit-rate type and mux mapping mode, each read
 * from publishers the Scope supplies. The number of usable rows is the overhead of the selected
 * bit-rate type, and every indexed accessor checks the index against it first. Setters write only
 * when the new value differs, then notify model-change listeners with "CapacityChange" or
 * "UsageChange". resolveDependencies copies the mapping mode, the type and then each row's columns
 * onto another model of this class inside one transaction, and returns text describing each
 * change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnAttribute;
import portal.publishers.IntRange;
import portal.publishers.ParameterSet;
import portal.publishers.ParameterTable;
import portal.publishers.Publisher;
import portal.publishers.PublisherModel;
import portal.publishers.StandardAttributes;
import portal.publishers.TableCell;
import portal.publishers.TableListener;
import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.BitRateType;
import wmt.common.framework.DependencyModel;
import wmt.common.framework.DetailException;
import wmt.common.framework.NamedStateHolder;
import syviza.definition.MuxVirtualMappingMode;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

public final class BusTributaryModel extends ModelService implements DataTable, ChannelConfig, DependencyModel {
   /**
    * The only bit-rate types add2 accepts; size3 hands out this same array.
    */
   private static final BitRateType[] TYPES = new BitRateType[]{BitRateType.E1, BitRateType.DS1};
   private final Publisher capacityValue;
   private ParameterTable usageList;
   private final Publisher mappingValue;
   private static final ObjectDef nameDef;
   private static ObjectDef[] definitions;
   private static final Attribute stateAttr;
   private static final Attribute enabledAttr;
   private static final Attribute tokenAttr;

   public BusTributaryModel(NamedStateHolder holder, Scope scope, AlarmAvailabilityComponent alarms) {
      super(holder, alarms);
      // The parameter set is built from the four definitions in the static initializer, which
      // class initialization runs before any constructor.
      ParameterSet parameters = scope.getParameters(definitions);
      this.usageList = new ParameterTable(parameters);
      // The enabled column is evaluated through a ThresholdEvaluator over the same parameters,
      // bound to the tributaryEnabled definition with an IntRange of 1 to 2.
      this.usageList.addColumn(enabledAttr, new ThresholdEvaluator(new portal.publishers.DefinitionSource(parameters), ObjectDefs.tributaryEnabled, AttributeKeys.enabledColumnLabel.format(false, new String[0]), new IntRange(1, 2)));
      this.usageList.addChoiceColumn(tokenAttr, ObjectDefs.tributaryToken, TributaryPayload.descriptor, TributaryPayload.second);
      this.mappingValue = scope.getCachedPublisher(ObjectDefs.muxMappingMode);
      this.capacityValue = createUsageSource(scope);
      this.addModels(new portal.publishers.Dependency[]{this.usageList});
      this.addModels(new portal.publishers.Dependency[]{this.capacityValue, this.mappingValue});
   }

   public final int getSize() {
      // The row count is the overhead of whichever type getSelected reports, so it changes when
      // the type changes.
      return this.getSelected().getOverhead();
   }

   public final int getCount() {
      assert false : "merge Dac and DacSMX models into one... please.";
      return this.getSelected().getOverhead();
   }

   public final BitRateType[] size3() {
      return TYPES;
   }

   public final BitRateType getSelected() {
      // E1 is the fallback when the capacity publisher holds no value, so callers never get null
      // here.
      BitRateType type = BitRateType.E1;
      if(this.capacityValue.hasValue()) {
         type = (BitRateType)this.capacityValue.getValue();
      }

      return type;
   }

   public final BitRateType getLast() {
      return this.getSelected();
   }

   public final void add2(BitRateType type) {
      Preconditions.requireNonNull(type);
      // Null is rejected first; any type outside TYPES raises IllegalArgumentException before
      // anything is written.
      if(!Arrays.asList(TYPES).contains(type)) {
         throw new IllegalArgumentException((new StringBuffer()).append("Tributary Type: ").append(type).append(" is not a valid value").toString());
      } else {
         // This is an identity comparison, so setting the current type again writes nothing and
         // fires no event.
         if(this.capacityValue.getValue() != type) {
            this.capacityValue.setValue(type);
            this.notifyModelChangeListeners("CapacityChange", null);
         }

      }
   }

   public final int getValueAt(int index) {
      this.checkIndex(index);
      // Reads the row's index attribute as an IntValue and returns its first int.
      return ((IntValue)this.getUsageEntry(index).get(StandardAttributes.index)).getInt(0);
   }

   public final String getLabel(int index) {
      this.checkIndex(index);
      return (String)this.getUsageEntry(index).get(nameDef);
   }

   public final TransportType getValue() {
      return null;
   }

   public final void setLabel(int index, String label) {
      Preconditions.requireNonNull(label);
      this.checkIndex(index);
      Cell cell;
      // Comparison uses equals on the stored name, so an equal but distinct string causes no write
      // or notification.
      if(!((String)(cell = this.getUsageEntry(index)).get(nameDef)).equals(label)) {
         cell.set(nameDef, label);
         this.notifyModelChangeListeners("UsageChange", null);
      }

   }

   public final boolean isEnabled(int index) {
      this.checkIndex(index);
      return ((Boolean)this.getUsageEntry(index).get(enabledAttr)).booleanValue();
   }

   public final void setEnabled(int index, boolean enabled) {
      this.checkIndex(index);
      Cell cell;
      if(((Boolean)(cell = this.getUsageEntry(index)).get(enabledAttr)).booleanValue() != enabled) {
         // The primitive flag is converted through IncrementOperation.toBoolean before it is
         // stored in the cell.
         cell.set(enabledAttr, IncrementOperation.toBoolean(enabled));
         this.notifyModelChangeListeners("UsageChange", null);
      }

   }

   public final TributaryPayload getValue(int index) {
      this.checkIndex(index);
      return (TributaryPayload)this.getUsageEntry(index).get(tokenAttr);
   }

   public final void setValue(int index, TributaryPayload token) {
      Preconditions.requireNonNull(token);
      this.checkIndex(index);
      Cell cell;
      // Tokens are compared by identity, not equals.
      if((cell = this.getUsageEntry(index)).get(tokenAttr) != token) {
         cell.set(tokenAttr, token);
         this.notifyModelChangeListeners("UsageChange", null);
      }

   }

   private void checkIndex(int index) {
      // Valid indexes run from 0 to overhead minus 1; with an overhead of n, index n throws
      // IndexOutOfBoundsException.
      if(index < 0 || index >= this.getSelected().getOverhead()) {
         throw new IndexOutOfBoundsException();
      }
   }

   private Cell getUsageEntry(int index) {
      // A new TableCell is created on each call, and it reads and writes straight through
      // usageList.
      return new TableCell(this.usageList, index);
   }

   public final String[] resolveDependencies(DependencyModel model) {
      if(!(model instanceof BusTributaryModel)) {
         // Only another BusTributaryModel can be synchronized; any other model returns null, and
         // the assertion fails when assertions are enabled.
         assert false : (new StringBuffer()).append("Cannot synchronize with ").append(model).toString();
         return null;
      } else {
         BusTributaryModel other = (BusTributaryModel)model;
         List changes = new ArrayList();
         other.setCoalesceModelChanges(true);
         TransactionManager.begin();

         try {
            MuxVirtualMappingMode mode;
            if(!(mode = this.count()).equals(other.count())) {
               other.mappingValue.setValue(mode);
               changes.add("Mapping Mode changed");
            }

            // The type is copied before the rows so both models report the same row count when the
            // loop below runs.
            if(this.getSelected() != other.getSelected()) {
               try {
                  other.add2(this.getSelected());
                  changes.add(AttributeKeys.tributaryTypeChanged.format(false, new String[0]));
               } catch (Exception e) {
                  // Any failure in add2 is rethrown as a DetailException naming the tributary
                  // type.
                  throw new DetailException("tributary type");
               }
            }

            for(int i = 0; i < this.getSelected().getOverhead(); ++i) {
               changes.addAll(this.diffAttribute(other, i, enabledAttr, AttributeKeys.enabledChangeLabel.format(false, new String[0])));
               changes.addAll(this.diffAttribute(other, i, nameDef, "name"));
               changes.addAll(this.diffAttribute(other, i, tokenAttr, AttributeKeys.tokenChangeLabel.format(false, new String[0])));
            }
         } finally {
            try {
               other.setCoalesceModelChanges(false);
            } finally {
               TransactionManager.end();
            }
         }

         // The result is empty when nothing differed.
         return (String[])changes.toArray(new String[changes.size()]);
      }
   }

   // Copies one column value of a row to the other model and reports the change.
   private List diffAttribute(BusTributaryModel other, int index, Attribute attribute, String label) {
      // The value read from this model is compared with equals against the other model's value in
      // the same row and column.
      Object value = this.usageList.getValueAt(index, attribute);
      List changes = new ArrayList();
      if(!value.equals(other.usageList.getValueAt(index, attribute))) {
         try {
            other.usageList.setValueAt(index, attribute, value);
            // The message shows a one-based row number; index 0 yields the prefix, then 1, then
            // the label.
            changes.add((new StringBuffer()).append((AttributeKeys.tributaryChangePrefix.format(false, new String[0]))).append(" ").append(index + 1).append(" ").append(label).toString());
         } catch (Exception e) {
            // A failed write becomes a DetailException naming the column label and this row's
            // index value.
            throw new DetailException((new StringBuffer()).append("").append(label).append(" for Bus Tributary ").append(this.getValueAt(index)).toString());
         }
      }

      return changes;
   }

   /**
    * The tributary type of the scope (a BitRateType), read and written as TributarySettingsPanel does.
    */
   public static Publisher createUsageSource(Scope scope) {
      return scope.getMappedPublisher(ObjectDefs.tributaryType, BitRateType.TRIBUTARY_TYPE);
   }

   public final MuxVirtualMappingMode count() {
      // ItuT is the default mode when the mapping publisher is empty.
      MuxVirtualMappingMode mode = MuxVirtualMappingMode.ItuT;
      if(this.mappingValue.hasValue()) {
         mode = (MuxVirtualMappingMode)this.mappingValue.getValue();
      }

      return mode;
   }

   static {
      // nameDef is assigned before the definitions array is built, because the array reads it.
      nameDef = ObjectDefs.tributaryName;
      definitions = new ObjectDef[]{nameDef, ObjectDefs.tributaryRow, ObjectDefs.tributaryEnabled, ObjectDefs.tributaryToken};
      stateAttr = new ColumnAttribute(true);
      enabledAttr = new ColumnAttribute(true);
      tokenAttr = new ColumnAttribute(true);
   }
}
