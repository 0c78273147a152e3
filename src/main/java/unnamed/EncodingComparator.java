/*
 * Also looks up ModulationType entries by their encoding, caching the entry class in a static
 * field on first use.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ModulationType values by their numeric encoding.
 */
public final class EncodingComparator implements Comparator {
   private static Class cachedClass;

   /**
    * The component type of an empty ModulationType array is ModulationType itself. It is computed
    * once, cached, and passed to EncodedEnumeration together with the encoding.
    */
   public static syviza.definition.ModulationType fromEncoding(int i) {
      Class cached = cachedClass;
      if (cached == null) {
         cached = (new syviza.definition.ModulationType[0]).getClass().getComponentType();
         cachedClass = cached;
      }

      return (syviza.definition.ModulationType)EncodedEnumeration.getEnumerationEntry(cached, i);
   }

   public final int compare(Object o, Object o1) {
      syviza.definition.ModulationType first = (syviza.definition.ModulationType)o;
      syviza.definition.ModulationType second = (syviza.definition.ModulationType)o1;
      syviza.definition.ModulationType firstCopy = first;
      // The result is negative, zero or positive as the first encoding is below, equal to or above
      // the second; for example, encodings 3 and 5 give -2.
      return first.getEncoding() - second.getEncoding();
   }
}
