package unnamed;

import wmt.common.framework.BitRateType;

/**
 * Enumeration of circuit encodings, each tied to a bit rate.
 *
 */
public final class EncodingEnum extends EncodedEnumeration implements Stamped
{
  /**
   * Codes 1 to 5 are distinct and are what fromCode looks up.
   */
  public static final EncodingEnum E1 =
    new EncodingEnum(BitRateType.E1, 1);
  public static final EncodingEnum E3 =
    new EncodingEnum(BitRateType.E3, 2);
  public static final EncodingEnum DS1 =
    new EncodingEnum(BitRateType.DS1, 3);
  public static final EncodingEnum DS3 =
    new EncodingEnum(BitRateType.DS3, 4);
  public static final EncodingEnum STM1_OC3_ETSI =
    new EncodingEnum(BitRateType.STM1_OC3_ETSI, 5);

  /**
   * Registry for EncodingEnum.
   */
  public static final EnumRegistry REGISTRY =
    new EnumRegistry(
      "circuitTypeSetting",
      EncodingEnum.class,
      new EncodingEnumFactory());

  private final BitRateType rate;

  private EncodingEnum(final BitRateType in_rate, int in_code)
  {
    // The display name is derived from the rate, so it follows the rate's scaled value and name.
    super(describe(in_rate), in_code);
    rate = in_rate;
  }

  /**
   * Creates an entry with a plain name; its rate is undefined.
   */
  EncodingEnum(final String in_name, int in_code)
  {
    super(in_name, in_code);
    rate = BitRateType.UNKNOWN;
  }

  private static String describe(BitRateType in_rate)
  {
    final double norm= in_rate.scaledRate(1).doubleValue();
    StringBuffer msg = new StringBuffer();
    msg.append(norm);
    msg.append("Mbps");
    msg.append(" (");
    msg.append(in_rate.getName());
    msg.append(" ");
    msg.append(Messages.RATE_LABEL.format(false));
    msg.append(")");
    return msg.toString();
  }

  /**
   * Returns the enumeration from this group which corresponds to the code.
   *
   * @param in_code distinct identifier of the enumeration
   * @return corresponding enumeration from this group
   *
   */
  public static EncodingEnum fromCode(int in_code)
  {
    return (EncodingEnum)getEnumerationEntry(EncodingEnum.class, in_code);
  }

  /**
   * Returns the bit rate of this type.
   *
   * @return the bit rate
   */
  public final BitRateType getRate()
  {
    return (rate);
  }

  /**
   * Returns the number of bits for the owning BitRateType in one second.
   *
   * @return the number of bits.
   */
  public final long getBits()
  {
    return rate.bitsFor(1);
  }

  /** Returns the stamp of the owning BitRateType. */
  public final long getStamp()
  {
    return rate.getStamp();
  }

  /**
   * Returns the number of bits for the owning BitRateType in the indicated
   * number of seconds.
   *
   * @param count the number of whole seconds.
   * @return the number of bits.
   */
  public final long bitsFor(final int count)
  {
    // The count is in whole seconds, so bitsFor(1) equals getBits().
    return rate.bitsFor(count);
  }
}
