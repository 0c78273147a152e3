package unnamed;

import javax.swing.Icon;

import wmt.common.gui.utilities.ActionIcons;

/**
 * Encoded enumeration of the toggle options.
 * 
 */
public final class ToggleOption extends EncodedEnumeration
{
  /**
   * Codec for converting a name to an enumeration type.
   */
  public static final EnumRegistry codec  =
      new EnumRegistry(
        AttributeKeys.toggleOptionName.format(false), ToggleOption.class, new ConfigFactory());

  // Creates the option values.
  static
  {
    // Each construction registers its value as a side effect of creation; the instance itself is
    // not kept here. Codes run 0 to 3.
    new ToggleOption(
        AttributeKeys.gK.format(false), 0, ActionIcons.bP.getIcon(), false);

    new ToggleOption(
        AttributeKeys.CC.format(false), 1, ActionIcons.bQ.getIcon(), true);

    new ToggleOption(
        AttributeKeys.CB.format(false), 2, ActionIcons.bR.getIcon(), true);

    new ToggleOption(
        AttributeKeys.CA.format(false), 3, ActionIcons.bS.getIcon(), false);
  }

  /**
   * Creates a new option with a specific display name and icon.
   * @param option The option text.
   * @param modes The value mode value.
   * @param icon The option icon.
   * @param readOnly Flag, unused.
   */
  ToggleOption(String option, int modes, Icon icon, boolean readOnly)
  {
    // The readOnly flag is dropped and is not passed to the superclass.
    super(option, modes, icon);
  }
}
