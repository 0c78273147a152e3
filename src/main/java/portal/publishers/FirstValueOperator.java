/*
 * Binds one value to an indexed list: evaluate reads the first item, or null when the list is
 * empty, and update writes the given value to every item.
 */
package portal.publishers;

final class FirstValueOperator implements Updater,
                                          ExpressionFunction {
  public final Object evaluate(final Publisher[] _unused) {
    return(list.size() > 0 ? list.getItem(0) : null);
  }

  public final void update(final Object _value, final Publisher[] _unused) {
    for (int i = 0; i < list.size(); i++) {
        list.setItem(i, _value);
    }
  }

  public FirstValueOperator(final IndexedList list) {
    this.list = list;
  }

  private final IndexedList list;
}
