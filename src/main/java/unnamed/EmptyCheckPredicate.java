/*
 * An expression function that ignores its arguments and yields, boxed through IncrementOperation,
 * whether the stored publisher's string value is not blank.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class EmptyCheckPredicate
  implements ExpressionFunction {
  private Publisher source;

  EmptyCheckPredicate(Publisher publisher) {
    this.source = publisher;
  }

  public final Object evaluate(Publisher[] publishers) {
    // A null or whitespace-only value gives false.
    String value = (String)this.source.getValue();
    return IncrementOperation.toBoolean(!Strings.isBlank(value));
  }
}
