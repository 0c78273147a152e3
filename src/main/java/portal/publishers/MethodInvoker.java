/*
 * Listener that invokes a reflected method on the owner's table with the given arguments, letting
 * the reflection exceptions propagate.
 */
package portal.publishers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class MethodInvoker implements Listener {
  public final Object invoke(final Object[] args) throws IllegalAccessException, InvocationTargetException {
    // The table is read from the owner on each call, not captured at construction.
    return(method.invoke(owner.table,
                         args));
  }

  MethodInvoker(final TableOwner owner, final Method method) {
    this.owner = owner;
    this.method = method;
  }

  private Method method;
  private TableOwner owner;
}
