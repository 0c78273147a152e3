/*
 * Fixed set of two transport hierarchies, SONET with code 1 and SDH with code 2; getCode gives a
 * constant's code and fromCode maps the code back to the constant.
 */
package unnamed;

public final class TransportHierarchy
{

  private TransportHierarchy(String label, int code)
  {
    if(!assertionsDisabled && label == null)
      throw new AssertionError();
    if(!assertionsDisabled && code < 0)
    {
      throw new AssertionError();
    } else
    {
      this.label = label;
      this.code = code;
      return;
    }
  }

  public final int getCode()
  {
    return code;
  }

  public final String toString()
  {
    return label;
  }

  /**
   * Any code other than 1 or 2, for example 0 or 3, throws IllegalArgumentException.
   */
  public static TransportHierarchy fromCode(int code)
  {
    switch(code)
    {
    case 1:
      return SONET;

    case 2:
      return SDH;
    }
    throw new IllegalArgumentException();
  }

  private String label;
  private int code;
  private static boolean assertionsDisabled;
  private static Class typeClass;
  public static final TransportHierarchy SONET;
  public static final TransportHierarchy SDH;

  static 
  {
    if((typeClass) == null)
      typeClass = (new TransportHierarchy[0]).getClass().getComponentType();
    assertionsDisabled = !(typeClass).desiredAssertionStatus();
    // The constants are built after assertionsDisabled is set, so the constructor's null and
    // negative-code checks apply to them.
    SONET = new TransportHierarchy("SONET", 1);
    SDH = new TransportHierarchy("SDH", 2);
  }
}
