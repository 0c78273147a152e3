/*
 * Converts between publisher values, stored preferences and TagSetPreference objects. map wraps a
 * publisher's Collection value, defaultFor returns the single store given at construction whatever
 * the module type, and load rebuilds a TagSetPreference from the preference entry under the data
 * key.
 */
package portal.config.ethernet.qos;

import java.util.Collection;
import java.util.Set;
import java.util.prefs.Preferences;

import portal.publishers.Publisher;

import unnamed.Applicator;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

public final class EthernetStoreFactory implements ValueMapper {
   private final TagSetPreference store;

   public EthernetStoreFactory(TagSetPreference store) {
      this.store = store;
   }

   public final Applicator map(Object value) {
      return new TagSetPreference((Collection)((Publisher)value).getValue());
   }

   public final Object defaultFor(ModuleType type) {
      EthernetStoreFactory factory = this;
      return this.store;
   }

   public final Object load(Preferences preferences) {
      Preferences node = preferences;
      // The stored text is parsed by CircuitBindingSet.parseEntries, the same parser
      // CircuitBindingSet uses for its own entries.
      Set entries = CircuitBindingSet.parseEntries(preferences.get("data", ""));
      return new TagSetPreference(entries);
   }
}
