/*
 * An encoded enumeration with two members: a localized primary source at ordinal 1 and an NMS
 * source at ordinal 2.
 */
package unnamed;

public final class SourceType extends EncodedEnumeration {
  private SourceType(final String text, final int ordinal) {
    super(text, ordinal);
  }

  public static final SourceType PRIMARY = new SourceType(Messages.PRIMARY_SOURCE.format(false, new String[0]), 1);
  public static final SourceType NMS = new SourceType("NMS", 2);
}
