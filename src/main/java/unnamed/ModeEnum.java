package unnamed;

/**
 * The clock source of a synchronous port: internal (the first mode) or external (the second).
 */
public final class ModeEnum extends EncodedEnumeration {
   public static final ModeEnum MODE_FIRST;
   public static final ModeEnum MODE_SECOND;
   // lazily resolved entry type
   private static Class entryClass;

   static {
      // Codes 1 and 2, as for the other two-valued port settings.
      MODE_FIRST = new ModeEnum(AttributeKeys.textClockInternal.format(false, new String[0]), 1);
      MODE_SECOND = new ModeEnum(AttributeKeys.textClockExternal.format(false, new String[0]), 2);
   }

   private ModeEnum(String name, int code) {
      super(name, code);
   }

   /**
    * Looks up the entry registered with this code.
    *
    * @throws IllegalArgumentException If no entry has the code.
    */
   public static ModeEnum fromCode(int code) {
      Class entryType = entryClass;
      if (entryType == null) {
         entryType = ModeEnum.class;
         entryClass = entryType;
      }
      return (ModeEnum)getEnumerationEntry(entryType, code);
   }
}
