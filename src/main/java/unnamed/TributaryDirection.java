/*
 * An encoded enumeration whose None member at ordinal 0 is created in a static block without a
 * field. Localized single and double members sit at ordinals 1 and 2, and an EnumRegistry is built
 * over the class.
 */
package unnamed;

public final class TributaryDirection extends EncodedEnumeration {
  // The zero value is created but not kept in a field.
  static {
    new TributaryDirection("None", 0);
  }

  public static final TributaryDirection SINGLE = new TributaryDirection(Messages.SINGLE_DIRECTION.format(false, new String[0]), 1);
  public static final TributaryDirection DOUBLE = new TributaryDirection(Messages.DOUBLE_DIRECTION.format(false, new String[0]), 2);

  TributaryDirection(final String text, final int ordinal) {
    super(text, ordinal);
  }

  /**
   * Because this field is declared last, all three members exist before the registry is
   * constructed.
   */
  public static final EnumRegistry TRIBUTARY_DIRECTION = new EnumRegistry("TributaryDircetion", TributaryDirection.class, new TributaryDirectionFactory());
}
