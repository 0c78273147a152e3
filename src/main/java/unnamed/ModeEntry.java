/*
 * An enumeration with two entries, first with code 1 and second with code 2, each named from
 * localized AttributeKeys text. fromIndex looks entries up through
 * EncodedEnumeration.getEnumerationEntry.
 */
package unnamed;

public final class ModeEntry extends EncodedEnumeration {
   public static final ModeEntry first;
   public static final ModeEntry second;
   // lazily resolved entry type
   private static Class entryClass;

   static {
      first = new ModeEntry(AttributeKeys.FIRST_MODE_NAME.format(false, new String[0]), 1);
      second = new ModeEntry(AttributeKeys.SECOND_MODE_NAME.format(false, new String[0]), 2);
   }

   private ModeEntry(String name, int code) {
      super(name, code);
   }

   public static ModeEntry fromIndex(int index) {
      Class entryType = entryClass;
      if (entryType == null) {
         // The component type of a ModeEntry array is ModeEntry's class; it is stored so later
         // calls skip this step.
         entryType = (new ModeEntry[0]).getClass().getComponentType();
         entryClass = entryType;
      }

      return (ModeEntry)getEnumerationEntry(entryType, index);
   }
}
