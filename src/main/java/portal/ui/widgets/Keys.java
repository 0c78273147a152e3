package portal.ui.widgets;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

/**
 * Lists the keys of a publisher's map (or the elements of its collection) in their natural
 * order, and lists them again whenever the publisher changes.
 */
public final class Keys implements Widget {
   private final JList list = new JList();
   private final ComponentBinder binder = new ComponentBinder();
   private Publisher source;

   /** Shows the keys of the source's value from now on. */
   public final void bind(Publisher source) {
      this.source = source;
      this.binder.bind(new Dependency[] {source}, this.list, new KeyListRefresher(this));
   }

   /** Lists the keys of the current value; none while it has no value. */
   static void refreshKeys(Keys keys) {
      Object value = keys.source != null && keys.source.hasValue() ? keys.source.getValue() : null;
      Collection items = value instanceof Map ? ((Map) value).keySet()
         : value instanceof Collection ? (Collection) value : Collections.EMPTY_LIST;
      keys.list.setListData(new Vector(new TreeSet(items)));
   }

   public final JComponent getComponent() {
      return this.list;
   }
}
