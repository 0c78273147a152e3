/*
 * Two code constants told apart by bits 8-11; fromCode masks the input, so 0x1A3 becomes 0x100 and
 * yields ctuB.
 */
package unnamed;

public final class CtuType extends NamedCode {

  public static final CtuType ctuA = new CtuType("CTU_A", 0);
  private static final CtuType ctuB = new CtuType("CTU_B", 0x100);

  private CtuType(String name, int code) {
    super(name, code);
  }

  public static CtuType fromCode(int code) {
    // only bits 8-11 carry the CTU code
    int masked = 0xf00 & code;
    if(masked == ctuA.getCode()) {
      return ctuA;
    }
    if(masked == ctuB.getCode()) {
      return ctuB;
    }

    // Any other masked value, such as 0x200, gives null.
    return null;
  }
}
