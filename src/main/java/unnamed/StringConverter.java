package unnamed;

/**
 * Converts objects to strings and back.  The default implementation uses
 * {@code toString()} and returns strings unchanged.
 */
public class StringConverter {
   /**
    * Convert the given object to a string.
    *
    * @param value The object to convert.
    * @return A string representation of the given object, or null for null.
    */
   public String stringify(Object value) {
      // Null passes through as null rather than the string "null".
      return value == null ? null : value.toString();
   }

   /**
    * Convert the given string to an object.
    *
    * @param str The string to convert.
    * @return The object represented by the given string.
    */
   public Object parse(String str) {
      // Identity parse, so stringify then parse round-trips only strings.
      return str;
   }
}
