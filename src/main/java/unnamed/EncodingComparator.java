package unnamed;

import java.util.Comparator;

/**
 * Orders EncodedEnum values by their numeric encoding.
 */
public final class EncodingComparator implements Comparator {
   private static Class cachedClass;

   /**
    * The component class is looked up once and cached for later lookups.
    */
   public static syviza.definition.EncodedEnum fromEncoding(int i) {
      Class cached = cachedClass;
      if (cached == null) {
         cached = (new syviza.definition.EncodedEnum[0]).getClass().getComponentType();
         cachedClass = cached;
      }

      return (syviza.definition.EncodedEnum)EncodedEnumeration.getEnumerationEntry(cached, i);
   }

   public final int compare(Object o, Object o1) {
      syviza.definition.EncodedEnum first = (syviza.definition.EncodedEnum)o;
      syviza.definition.EncodedEnum second = (syviza.definition.EncodedEnum)o1;
      syviza.definition.EncodedEnum firstCopy = first;
      return first.getEncoding() - second.getEncoding();
   }
}
