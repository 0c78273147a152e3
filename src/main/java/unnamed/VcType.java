/*
 * A type with exactly two values: VC4 with code 1 and VC3 with code 2. fromCode maps codes back
 * and rejects any other code with IllegalArgumentException.
 */
package unnamed;

public final class VcType {
  public static final VcType VC4 = new VcType( "VC4", 1 );
  public static final VcType VC3 = new VcType( "VC3", 2 );

  private String label;
  private int code;
  
  private VcType( final String label_, final int code_ ) {
    // These checks run only when assertions are enabled.
    assert label_ != null;
    assert code_ >= 0;

    this.label = label_;
    this.code = code_;
  }
  
  public final int getCode() { return this.code; }
  public final String toString() { return this.label; }
  
  public static VcType fromCode( final int code ) {
    switch ( code ) {
      case 0x1: return VC4;
      case 0x2: return VC3;
      default: throw new IllegalArgumentException();
    }
  }
}
