package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.ValueSetter;

/**
 * Item publisher binding listening to a list element.
 */
final class ListElementBinding implements ExpressionFunction, ValueSetter {

  /** Index in the array holder. */
  private final int index;

  /** Array publisher. */
  private final Publisher listSource;

  /** Item source publisher. */
  private final Publisher itemSource;

  /**
   * Creates a new binding.
   * @param index index in the array holder.
   * @param listSource array publisher.
   * @param source item source publisher.
   */
  public ListElementBinding(final int index, final Publisher listSource,
      final Publisher source) {

    super();
    this.itemSource = source;
    this.index = index;
    this.listSource = listSource;
  }

  /**
   * {@inheritDoc}
   */
  public Object evaluate(final Publisher[] publishers) {

    final Object result;
    // An index past the end of the list yields null rather than throwing.
    if (index < ((List)listSource.getValue()).size())
      // Stored in microseconds (see setValue); shown in seconds.
      result = new Decimal(((Long)((List)listSource.getValue()).get(index)).longValue() / 1000000.0);
    else
      result = null;

    return result;
  }

  /**
   * {@inheritDoc}
   */
  public void setValue(final Object value, final Publisher[] publishers) {

    // The value must be a Decimal, and it is truncated to an int.
    final Decimal decimal = ((Decimal)value);

    if (index < ((List)listSource.getValue()).size()) {
      // replace the element in a copy of the list
      final List list = new ArrayList((Collection)listSource.getValue());
      // The entered value is aligned up using the current interval of the item source before it is
      // stored.
      list.set(index, PanelSection.boxLong(((TimeInterval)itemSource.getValue())
          .alignUp(decimal.intValue())));
      listSource.setValue(list);
    }
  }
}
