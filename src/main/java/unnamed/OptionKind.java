/*
 * Defines three encoded entries with codes 1, 2 and 3, each labelled from a localized string when
 * the class is first loaded. forCode resolves a code through EncodedEnumeration, which is given
 * the OptionKind class. That class is found once from an empty array's component type and cached
 * in componentClass.
 */
package unnamed;

public final class OptionKind extends EncodedEnumeration {
   public static final OptionKind FORWARD;
   public static final OptionKind REVERSE;
   public static final OptionKind SYNC;
   /**
    * Holds the cached OptionKind class, null until forCode first runs.
    */
   private static Class componentClass;

   static {
      LocalizedString label = AttributeKeys.forwardLabel;
      String[] params = new String[0];
      FORWARD = new OptionKind(label.build(false, params), 1);
      label = AttributeKeys.reverseLabel;
      params = new String[0];
      REVERSE = new OptionKind(label.build(false, params), 2);
      label = AttributeKeys.syncLabel;
      params = new String[0];
      SYNC = new OptionKind(label.build(false, params), 3);
   }

   private OptionKind(String name, int value) {
      super(name, value);
   }

   /**
    * Looks up an entry by its numeric code; FORWARD is 1, REVERSE is 2 and SYNC is 3.
    */
   public static OptionKind forCode(int code) {
      Class entryClass = componentClass;
      if (componentClass == null) {
         entryClass = new OptionKind[0].getClass().getComponentType();
         componentClass = entryClass;
      }

      return (OptionKind)EncodedEnumeration.getEnumerationEntry(entryClass, code);
   }
}
