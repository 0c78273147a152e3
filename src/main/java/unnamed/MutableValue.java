/*
 * Holds a single object, null allowed, which getValue reads and setValue replaces.
 */
package unnamed;

public final class MutableValue {
  private Object value;

  public MutableValue(Object value) {
    this.value = value;
  }

  public final Object getValue() {
    return value;
  }

  public final void setValue(Object value) {
    this.value = value;
  }
}
