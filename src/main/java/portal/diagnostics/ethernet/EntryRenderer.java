/*
 * Turns each Slot into a pair of an icon label and a status indicator, caching both per slot so
 * later conversions of that slot return the first components. Once a connection model is set, each
 * cached slot is linked once to a HierarchyWatcher over whether its port status equals ACTIVE.
 * setModel and convert may come in either order: convert links a slot at once when a model exists,
 * and setModel links every slot converted earlier.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.AttributePublisher;
import portal.publishers.Cell;
import portal.publishers.Publisher;
import portal.publishers.Transform;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;

import unnamed.Conditions;
import unnamed.Gradient;
import unnamed.Scope;
import unnamed.Slot;
import unnamed.SlotPublishers;

import syviza.definition.EthernetPortUse;
import unnamed.ActivityState;

public final class EntryRenderer implements Transform {
   /**
    * The keys of this map are the slots that setModel walks.
    */
   private final Map labelCache = new HashMap();
   private final Map componentCache = new HashMap();
   /**
    * Slots already linked; checking it keeps a slot from getting a second watcher.
    */
   private final Map activeViews = new HashMap();
   private Scope connectionModel;
   private Gradient gradient = new Gradient(Color.orange, Color.gray);

   // links the cached label and indicator of a slot once a model is set
   private void refreshEntry(Slot slot) {
      // Without a model there is no cell to read the port status from, so linking waits for
      // setModel.
      if (!this.activeViews.containsKey(slot) && this.connectionModel != null) {
         JComponent label = (JComponent) this.labelCache.get(slot);
         JComponent indicator = (JComponent) this.componentCache.get(slot);
         Cell cell = EthernetPortConfigs.cellFor(this.connectionModel, slot);
         HierarchyWatcher binder = new HierarchyWatcher();
         this.activeViews.put(slot, binder);
         binder.watchComponents(Conditions.matching(ActivityState.ACTIVE, new Publisher[]{new AttributePublisher(cell, EthernetPortUse.PORT_STATUS)}), label, indicator);
      }
   }

   private static JComponent cachedComponent(JComponent candidate, String tooltip, Slot slot, Map cache) {
      JComponent cached;
      // The first candidate for a slot wins; later candidates are dropped without a tooltip.
      if ((cached = (JComponent) cache.get(slot)) == null) {
         cached = candidate;
         candidate.setToolTipText(tooltip);
         cache.put(slot, cached);
      }

      return cached;
   }

   public final void setModel(Scope model) {
      this.connectionModel = model;
      Iterator slots = this.labelCache.keySet().iterator();

      while (slots.hasNext()) {
         this.refreshEntry((Slot) slots.next());
      }
   }

   public final Object convert(Object value) {
      Slot slot = (Slot) value;
      Icon icon = slot.getIcon();
      JLabel label = new JLabel(icon);
      // Two pixels taller than the icon: a 16 by 16 icon gives 16 by 18.
      Dimension size = new Dimension(icon.getIconWidth(), icon.getIconHeight() + 2);
      label.setPreferredSize(size);
      label.setMinimumSize(size);
      ComponentBinder.bind(SlotPublishers.linkState(this.connectionModel, slot), label);
      JComponent labelComponent = cachedComponent(label, slot.getDisplayName(), slot, this.labelCache);
      JComponent indicator = cachedComponent(new StatusIndicator(), (String) null, slot, this.componentCache);
      this.refreshEntry(slot);
      return new SimpleComponentPair(this, labelComponent, indicator);
   }
}
