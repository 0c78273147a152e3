package unnamed;

import wmt.common.framework.Describable;

/**
 * Label-value pair.
 */
public final class LabelledValue implements Describable {

  /** Entry label. */
  private final String label;

  /** Entry value. */
  private final String value;

  /**
   * Creates a new label-value pair.
   * @param label entry label.
   * @param value entry value.
   */
  public LabelledValue(final String label, final String value) {

    this.label = label;
    this.value = value;
  }

  /**
   * Returns the label.
   * @see Object#toString()
   */
  public String toString() {

    // The label is what list and combo renderers display, while getText gives the value.
    return label;
  }

  /**
   * Returns the value, not the label shown by toString.
   */
  public String getText() {

    return value;
  }
}
