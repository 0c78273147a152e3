/*
 * Defines a fixed set of BER mode constants on top of EncodedEnumeration. Each constant has a
 * name, an integer code and a localized label. All of them share the MODE_TYPE registry, which the
 * static block builds first.
 */
package unnamed;

public final class BerMode
  extends EncodedEnumeration
{
  public static final EnumRegistry MODE_TYPE;
  public static final BerMode NORMAL;
  public static final BerMode BER_10_6;
  public static final BerMode BER_OTHER;
  private final String label;
  private static Class componentClass;
  
  static
  {
    String typeName = AttributeKeys.BER_MODE_TYPE_NAME.format(false, new String[0]);
    // The element class is cached in componentClass and resolved lazily as the component type of
    // an empty BerMode array.
    Class elementClass = componentClass;
    if (elementClass == null)
    {
      elementClass = ((elementClass = new BerMode[0].getClass()).getComponentType());
      componentClass = elementClass;
    }
    MODE_TYPE = new EnumRegistry(typeName, elementClass, new ObjectFactory());
    NORMAL = new BerMode("Normal", 0, AttributeKeys.BER_NORMAL_LABEL.format(false, new String[0]));
    BER_10_6 = new BerMode("10-6 BER", 1, AttributeKeys.BER_10_6_LABEL.format(false, new String[0]));
    String otherName = AttributeKeys.BER_OTHER_NAME.format(false, new String[0]);
    // Unlike the other two constants, this one takes its name from a formatted key. Codes run 0, 1
    // and 3; code 2 is not assigned here.
    BER_OTHER = new BerMode(otherName, 3, AttributeKeys.BER_OTHER_LABEL.format(false, new String[0]));
  }
  
  protected BerMode(String name, int code, String label)
  {
    super(name, code);
    this.label = label;
  }
  
  public final String getLabel()
  {
    return this.label;
  }
}
