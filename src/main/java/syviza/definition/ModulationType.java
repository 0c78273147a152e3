package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Enumeration of the modulation types.
 */
public final class ModulationType extends EncodedEnumeration {
  /**
   * Unknown (invalid) modulation type.
   */
  public static final ModulationType none;

  /**
   * 4-level Frequency Shift Keying.
   */
  public static final ModulationType fourFsk;

  /**
   * 8-level Frequency Shift Keying.
   */
  public static final ModulationType eightFsk;

  /**
   * 16-level Frequency Shift Keying.
   */
  public static final ModulationType sixteenFsk;

  /**
   * Quadrature Phase Shift Keying.
   */
  public static final ModulationType qpsk;

  /**
   * 8-level Phase Shift Keying.
   */
  public static final ModulationType eightPsk;

  /**
   * 16-level Quadrature Amplitude Modulation.
   */
  public static final ModulationType sixteenQam;

  /**
   * 32-level Quadrature Amplitude Modulation.
   */
  public static final ModulationType thirtyTwoQam;

  /**
   * 64-level Quadrature Amplitude Modulation.
   */
  public static final ModulationType sixtyFourQam;

  /**
   * 128-level Quadrature Amplitude Modulation.
   */
  public static final ModulationType oneTwentyEightQam;

  /**
   * 256-level Quadrature Amplitude Modulation.
   */
  public static final ModulationType twoFiftySixQam;

  /**
   * 512-level Quadrature Amplitude Modulation.
   */
  public static final ModulationType fiveTwelveQam;

  /**
   * Adaptive/automatic modulation.
   */
  public static final ModulationType adaptive;

  /**
   * 4-level Continuous Phase Modulation.
   */
  public static final ModulationType fourCpm;

  /**
   * Second adaptive modulation code.
   */
  public static final ModulationType adaptiveAlt;

  /**
   * Quadrature Phase Shift Keying, max gain.
   */
  public static final ModulationType qpskMaxGain;

  /**
   * 16-level Quadrature Amplitude Modulation, max gain.
   */
  public static final ModulationType sixteenQamMaxGain;

  /**
   * 64-level Quadrature Amplitude Modulation, max gain.
   */
  public static final ModulationType sixtyFourQamMaxGain;

  /**
   * 256-level Quadrature Amplitude Modulation, max gain.
   */
  public static final ModulationType twoFiftySixQamMaxGain;

  /**
   * 128-level Quadrature Amplitude Modulation, max gain.
   */
  public static final ModulationType oneTwentyEightQamMaxGain;

  /**
   * 32-level Quadrature Amplitude Modulation, max gain.
   */
  public static final ModulationType thirtyTwoQamMaxGain;

  /**
   * Enumeration mode for modulation type.
   */
  public static final EnumRegistry modulationTypeMode;

  static {
    // Codes are hex from 0x00 to 0x14 with no gaps. Each constant's javadoc gives its meaning.
    none = new ModulationType("None", 0x00);
    fourFsk = new ModulationType("4FSK", 0x01);
    eightFsk = new ModulationType("8FSK", 0x02);
    sixteenFsk = new ModulationType("16FSK", 0x03);
    qpsk = new ModulationType("QPSK", 0x04);
    eightPsk = new ModulationType("8PSK", 0x05);
    sixteenQam = new ModulationType("16QAM", 0x06);
    thirtyTwoQam = new ModulationType("32QAM", 0x07);
    sixtyFourQam = new ModulationType("64QAM", 0x08);
    oneTwentyEightQam = new ModulationType("128QAM", 0x09);
    twoFiftySixQam = new ModulationType("256QAM", 0x0a);
    fiveTwelveQam = new ModulationType("512QAM", 0x0b);
    // Code 0x0c and code 0x0e share the display name "Adaptive", so the name alone cannot tell
    // them apart. Only the code identifies which one is meant.
    adaptive = new ModulationType("Adaptive", 0x0c);
    fourCpm = new ModulationType("4CPM", 0x0d);
    adaptiveAlt = new ModulationType("Adaptive", 0x0e);
    // From 0x0f on come the max gain variants. Their order by code is not the same as their order
    // by level: 0x13 is 128QAM and 0x14 is 32QAM.
    qpskMaxGain = new ModulationType("QPSK Max Gain", 0x0f);
    sixteenQamMaxGain = new ModulationType("16QAM Max Gain", 0x10);
    sixtyFourQamMaxGain = new ModulationType("64QAM Max Gain", 0x11);
    twoFiftySixQamMaxGain = new ModulationType("256QAM Max Gain", 0x12);
    oneTwentyEightQamMaxGain = new ModulationType("128QAM Max Gain", 0x13);
    thirtyTwoQamMaxGain = new ModulationType("32QAM Max Gain", 0x14);
    modulationTypeMode = new EnumRegistry("ModulationType", ModulationType.enumClass != null ? ModulationType.enumClass : (enumClass = new ModulationType[0].getClass().getComponentType()),
        new ModulationTypeFactory());
  }

  /**
   * Package-private, so only this class and a factory create values.
   */
  ModulationType(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
