package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.LoadMode;
import unnamed.Preconditions;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.ComponentGroup;
import wmt.common.framework.LedPanelStatus;
import wmt.common.framework.ModelFilter;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalComponent;

/**
 * Provides <var>LedPanelStatus</var> and <var>Integer</var> priority
 * values for the <var>PhysicalComponent</var>s of a source.
 *
 * Second-side components are dropped unless the <var>ModelFactory</var>
 * reports them enabled or the <var>ModelFilter</var> supports them.
 */
public abstract class ComponentStateModel extends AbstractSensorService implements ChannelSet {

   /**
    * Source for <var>PhysicalComponent</var>s
    */
   private final ComponentGroup source;

   /**
    * Priority values<br>&lt; PhysicalComponent, Integer &gt;
    *
    * @see #setPriority(PhysicalComponent, int)
    */
   private final Map priorities = new HashMap();

   /**
    * States <p>&lt; PhysicalComponent, LedPanelStatus &gt;
    *
    * @see #setState(PhysicalComponent, LedPanelStatus)
    */
   private final Map states = new HashMap();

   /**
    * Provides the per point models.
    */
   private final ModelFactory filter;

   /**
    * Filter applied to second-side points that are not enabled
    */
   private final ModelFilter rule;

   /**
    * Constructs a new instance.
    *
    * @param source The description of the appropriate source.
    * @param filter A <var>ModelFactory</var> to apply
    */
   public ComponentStateModel(NamedStateHolder settings, ComponentGroup source, ModelFactory filter, ModelFilter rule) {
      super(settings);
      this.rule = rule;
      Preconditions.requireNonNull(source);
      this.source = source;
      this.filter = filter;
      addServiceDependencies(this.source);
      addServiceDependencies(this.filter);
   }

   public final PhysicalComponent[] getTimeZone2() {
      // Copied into a modifiable list so the filter below can remove entries without touching the
      // source array.
      List list = new ArrayList(Arrays.asList(source.getConnectables()));
      // drop second-side components that are neither enabled nor supported
      for (Iterator i = list.iterator(); i.hasNext();) {
         PhysicalComponent component = (PhysicalComponent)i.next();
         wmt.common.framework.PhysicalLocation channel = component.getPhysicalLocation();
         // A second-side point is kept when either the factory reports its model enabled or the
         // filter supports its port; other sides are always kept.
         if (channel.toContextId().getVariant() == wmt.common.framework.PortSide.SECOND
               && !filter.createModel(channel).isEnabled()
               && !rule.supports(channel.toContextId())) {
            i.remove();
         }
      }
      return (PhysicalComponent[])list.toArray(new PhysicalComponent[0]);
   }

   public final int indexOfChannel(final PhysicalComponent component) {
      // Each lookup rebuilds the component list, so it costs one pass over the source plus one
      // factory call per second-side point.
      requireKnown(component);
      if (!priorities.containsKey(component)) {
         // not specified, lowest priority
         return -1;
      }
      return ((Integer)priorities.get(component)).intValue();
   }

   public final LedPanelStatus getChannelState(PhysicalComponent component) {
      requireKnown(component);
      if (!states.containsKey(component)) {
         // A component with no state set reads as the off-loop status.
         return LedPanelStatus.offLoopStatus;
      }
      return (LedPanelStatus)states.get(component);
   }

   /**
    * True as soon as one stored state is not alarmed; false when no state is stored.
    */
   public final boolean isEnabled2() {
      for (Iterator i = states.values().iterator(); i.hasNext();) {
         LedPanelStatus state = (LedPanelStatus)i.next();
         if (!state.isAlarmed()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Fails on the first active component; an empty array passes.
    */
   public final boolean containsAll(final PhysicalComponent components[]) {
      // check for conflicts
      for (int i = 0; i < components.length; i++) {
         LedPanelStatus status = getChannelState(components[i]);
         if (status.isActive()) {
            return false;
         }
      }
      return true;
   }

   public final PhysicalComponent[] filterChannels(final PhysicalComponent components[], final LoadMode rateSelection) {
      // filter so only allowed remain
      if (!isEnabled2() || !containsAll(components)) {
         return new PhysicalComponent[0];
      }
      List filtered = new ArrayList();
      for (int i = 0; i < components.length; i++) {
         // check if allowed
         LedPanelStatus status = getChannelState(components[i]);
         if (status.isAllowedFor(rateSelection)) {
            filtered.add(components[i]);
         }
      }
      // Keeps the input order of the allowed components.
      return (PhysicalComponent[])filtered.toArray(new PhysicalComponent[filtered.size()]);
   }

   protected final void getAlarmLimit() {
      // Clears all states and priorities, so every component falls back to off-loop status and
      // priority -1.
      states.clear();
      priorities.clear();
   }

   public final void setPriority(final PhysicalComponent component, final int value) {
      requireKnown(component);
      // Accepts -1 through 100; -1 matches the value reported for an unset priority.
      if (value < -1 || value > 100) {
         throw new IllegalArgumentException();
      }
      priorities.put(component, new Integer(value));
   }

   public final void setState(final PhysicalComponent component, final LedPanelStatus state) {
      requireKnown(component);
      // Null is rejected so that every stored state can be dereferenced by the readers above.
      if (state == null) {
         throw new NullPointerException();
      }
      states.put(component, state);
   }

   protected void doStart() {
      refresh2();
      prepare();
   }

   protected void doStop() {
   }

   private void requireKnown(final PhysicalComponent component) {
      List clist = Arrays.asList(this.getTimeZone2());
      // Known means present in the filtered list from getTimeZone2, so a dropped second-side point
      // is unknown too.
      if (!clist.contains(component)) {
         throw new IllegalArgumentException("Component '" + component + "' not known.");
      }
   }
}
