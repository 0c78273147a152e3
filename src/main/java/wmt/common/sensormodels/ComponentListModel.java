package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GridDefinitionAccessor;
import unnamed.ParameterKey;
import unnamed.Preconditions;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.ChannelModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalComponent;

import syviza.definition.CapacityType;

/**
 * Represents a dynamic list of <var>ParameterKey</var>s attachable to
 * a <var>ChannelModel</var>.
 */
public abstract class ComponentListModel extends AbstractSensorService implements ComponentListSource {

   /**
    * Reference to the target channel model
    */
   private final ChannelModel model;

   /**
    * Current list of assigned items
    */
   private ParameterKey[] items = new ParameterKey[0];

   private final List components = new ArrayList();

   /**
    * Constructs a new instance with the specified settings
    * and target model.
    */
   public ComponentListModel(NamedStateHolder name, ChannelModel source) {
      super(name);
      Preconditions.requireNonNull(source);
      model = source;
      addServiceDependencies(model);
      addMonitoredModel(model);
   }

   /**
    * Returns the quantity of <var>ParameterKey</var>s
    * currently represented by this model.
    * @return The size of the list
    * @see #getComponent(int)
    */
   public final int getTimeZone2() {
      return components.size();
   }

   /**
    * Returns the <var>ParameterKey</var> at the location
    * specified.
    *
    * @param location The target position
    * @return The component at the specified position within the list.
    */
   public final ParameterKey getComponent(final int location) {
      return (ParameterKey)components.get(location);
   }

   public final wmt.common.framework.PhysicalLocation findLocation(final String alias) {
      return model.findPoint(alias);
   }

   /**
    * An equal array changes nothing in the list, but prepare still runs on every call.
    */
   public final void setItems(final ParameterKey[] alist) {
      // Null elements are rejected before the array is stored or compared.
      Preconditions.requireNoNullElements(alist, false);
      if (!Arrays.equals(items, alist)) {
         items = alist;
         getPorts();
         refresh2();
      }
      prepare();
   }

   protected void doStart() {
      getPorts();
      refresh2();
      prepare();
   }

   protected void doStop() {
   }

   protected void onRateChanged(int oldRate) {
   }

   protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
      // Changes in the channel model only rebuild the list; refresh2 and prepare are not called
      // here.
      getPorts();
   }

   /**
    * Rebuilds the list from the assigned items, followed by the
    * transmitting points of the <var>ChannelModel</var> that no item covers.
    */
   private synchronized void getPorts() {
      components.clear();
      components.addAll(Arrays.asList(items));
      List channels = new ArrayList();
      // observe transmitting ports
      PhysicalComponent fields[] = model.getInputPoints();
      for (int i = 0; i < fields.length; i++) {
         PhysicalComponent field = fields[i];
         if (field.getType().isTransmitting()) {
            channels.add(field.getPhysicalLocation());
         }
      }
      // drop occupied ports
      for (int i = 0; i < components.size(); i++) {
         ParameterKey item = (ParameterKey)components.get(i);
         // Removes only the first matching location, so a location listed twice by the channel
         // model keeps one entry.
         channels.remove(item.getParameter());
      }
      // add remaining ports
      for (int i = 0; i < channels.size(); i++) {
         wmt.common.framework.PhysicalLocation channel = (wmt.common.framework.PhysicalLocation)channels.get(i);
         components.add(new ParameterKey(channel, false, null, null, null, null));
      }
   }

   /**
    * Sums the grid sizes of the optional components only.
    */
   private int computeTotal() {
      int total = 0;
      int components = getTimeZone2();
      for (int i = 0; i < components; i++) {
         ParameterKey component = getComponent(i);
         if (component.isOptional()) {
            CapacityType def = component.getPrimaryDef();
            total += GridDefinitionAccessor.getSize(def);
         }
      }
      return total;
   }

   /**
    * Returns the primary definition of the first optional component, or null when none is
    * optional.
    */
   public CapacityType isEnabled2() {
      int components = getTimeZone2();
      for (int i = 0; i < components; i++) {
         ParameterKey component = getComponent(i);
         if (component.isOptional()) {
            return component.getPrimaryDef();
         }
      }
      return null;
   }

   public final int computeRatio(final wmt.common.framework.BitRateType network) {
      long rate = network.getBitRate();
      int total = computeTotal();
      // A bit rate of zero skips the division and returns the plain size total.
      if (rate == 0L) {
         return total;
      }
      long cumBytes = 0L;
      int components = getTimeZone2();
      for (int i = 0; i < components; i++) {
         ParameterKey component = getComponent(i);
         if (component.isOptional()) {
            long byteWidth = GridDefinitionAccessor.getOrigin(component.getPrimaryDef()).getWidth();
            cumBytes += GridDefinitionAccessor.getSize(component.getPrimaryDef()) * byteWidth;
         }
      }
      // ceiling(cumBytes / rate)
      int ratio = (int)(cumBytes / rate);
      if (cumBytes % rate != 0)
         ratio++;
      return ratio;
   }

   public boolean getAlarmLimit() {
      // The total is a sum of sizes, so this is false only when it is negative.
      return (0 <= computeTotal());
   }
}
