package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

/**
 * This class calculates the root type.
 * 
 */
final class LogicalTypeSupplier implements ExpressionFunction
{
  /**
   * Current context identifier.
   */
  private wmt.common.framework.ContextId identifier;

  /**
   * Protection scheme.
   */
  private ProtectionPairManager context;

  /**
   * Protection resource state.
   */
  private ChannelSet state;

  /**
   * Creates a new base type calculator.
   * @param id Current context identifier.
   * @param protection Protection scheme.
   * @param state Protection resource state.
   */
  LogicalTypeSupplier(wmt.common.framework.ContextId id, ProtectionPairManager protection,
      ChannelSet state)
  {
    super();

    identifier = id;
    context = protection;
    this.state = state;
  }

  /**
   * Finds the logical type of the current context.
   * @return Current type.
   */
  public final Object evaluate(Publisher results[])
  {
    // Recomputed on each evaluation; the result publishers are not read.
    return CircuitViewModel.resolveRootType(identifier, context, state);
  }
}
