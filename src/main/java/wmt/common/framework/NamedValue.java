/*
 * Immutable key and value pair: both fields are final and set once in the constructor.
 */
package wmt.common.framework;

/**
 * Simple holder for key-value pairs.
 */
final class NamedValue
{
   private final String key;
   private final Object value;

   public NamedValue(ParameterEvent event, String key, Object value1)
   {
      // final field initializations
      this.key = key;
      value = value1;
   }

   public final String getKey()
   {
      return key;
   }

   public final Object getValue()
   {
      return value;
   }
}
