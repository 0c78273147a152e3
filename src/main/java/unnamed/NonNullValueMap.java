package unnamed;

import java.util.HashMap;

/**
 * Hash map that reports null values put into it.
 */
final class NonNullValueMap extends HashMap {
   public final Object put(Object key, Object value)
   {
      // Null values are still stored after being reported.
      if (value == null)
         System.out.println(new StringBuffer().append("AbstractEncodedEnumeration.getEnumerationEntriesMap(...).new HashMap() {...}::put ").
               append(value).toString());

      return super.put(key, value);
   }
}
