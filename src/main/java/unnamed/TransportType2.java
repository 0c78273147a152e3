package unnamed;

public final class TransportType2
{

  /**
   * Assertions check for a non-null label and a non-negative code. Only the two constants below
   * are ever created.
   */
  private TransportType2(String label, int code)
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
   * Only code 1 (SONET) and code 2 (SDH) are accepted. Any other code throws
   * IllegalArgumentException.
   */
  public static TransportType2 fromCode(int code)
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
  public static final TransportType2 SONET;
  public static final TransportType2 SDH;

  static 
  {
    if((typeClass) == null)
      typeClass = (new TransportType2[0]).getClass().getComponentType();
    assertionsDisabled = !(typeClass).desiredAssertionStatus();
    SONET = new TransportType2("SONET", 1);
    SDH = new TransportType2("SDH", 2);
  }
}
