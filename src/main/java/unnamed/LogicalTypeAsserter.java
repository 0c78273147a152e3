package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

/**
 * This class just returns the logical type, with additional assertion error
 * checking.
 * 
 */
final class LogicalTypeAsserter implements ExpressionFunction
{

  /**
   * Identifier used to locate the root type.
   */
  private wmt.common.framework.ContextId type;

  /**
   * Protection pair manager.
   */
  private ProtectionPairManager context;

  /**
   * Protection resource state.
   */
  private ChannelSet state;

  /**
   * Creates a new type resolver.
   * @param locatable Current identifier.
   * @param context Protection context.
   * @param handler Protection resource state manager.
   */
  LogicalTypeAsserter(wmt.common.framework.ContextId locatable,
      ProtectionPairManager context, ChannelSet handler)
  {
    super();
    type = locatable;
    this.context = context;
    state = handler;
  }

  /**
   * Resolves the logical type of this map. There is an assertion when the active
   * type evaluates to null.
   */
  public final Object evaluate(Publisher state[])
  {
    // Uses the stored state field, not the parameter of the same name that shadows it.
    ModuleType current = CircuitViewModel.resolveType(type, context, this.state);
    // Checked only when assertions are enabled; otherwise null is returned.
    assert current != null : "no logical type for " + type;

    return current;
  }

}
