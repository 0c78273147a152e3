/*
 * Listener whose invoke ignores its arguments and returns the lookup given at construction.
 */
package portal.publishers;

final class FixedResultInvoker implements Listener {
  public final Object invoke(final Object[] args) {
    return(value);
  }

  FixedResultInvoker(final TableOwner owner, final ObjectLookup _value) {
    this.value = _value;
  }

  private ObjectLookup value;
}
