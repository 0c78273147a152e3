package unnamed;

/**
 * Option with a selection state and a display name.
 */
public interface SelectableOption {

  /**
   * Tells whether the option is selected.
   */
  public boolean isSelected();

  /**
   * Returns the name shown for the option.
   */
  public String getDisplayName();
}
