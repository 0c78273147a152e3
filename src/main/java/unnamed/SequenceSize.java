/*
 * Two-valued enumeration, SHORT (0) and LONG (1), with localized display names. The static block
 * builds both values and then registers the class in an EnumRegistry. fromIndex looks up an entry
 * by its integer value through getEnumerationEntry.
 */
package unnamed;

public final class SequenceSize extends EncodedEnumeration {
   public static final SequenceSize SHORT;
   public static final SequenceSize LONG;
   public static final EnumRegistry SIZE_DESCRIPTOR;
   private static Class cachedClass;

   static {
      LocalizedString text = AttributeKeys.shortSequenceSizeText;
      SHORT = new SequenceSize(text.format(false), 0);

      text = AttributeKeys.longSequenceSizeText;
      LONG = new SequenceSize(text.format(false), 1);
      Class cls = cachedClass;
      if (cls == null) {
         // The component type of an empty SequenceSize array is the SequenceSize class; it is
         // cached for fromIndex.
         cls = (new SequenceSize[0]).getClass().getComponentType();
         cachedClass = cls;
      }

      SIZE_DESCRIPTOR = new EnumRegistry("NcmSquenceSize", cls, new TypedValueFactory());
   }

   protected SequenceSize(String name, int value) {
      super(name, value);
   }

   public static SequenceSize fromIndex(int value) {
      Class cls = cachedClass;
      if (cls == null) {
         cls = (new SequenceSize[0]).getClass().getComponentType();
         cachedClass = cls;
      }

      return (SequenceSize)getEnumerationEntry(cls, value);
   }
}
