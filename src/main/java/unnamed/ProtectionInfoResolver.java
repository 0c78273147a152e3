package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * This class extracts the protection information for a specific context from
 * a table of all protected information.
 * 
 */
final class ProtectionInfoResolver implements ExpressionFunction
{

  /**
   * Query context.
   */
  private Scope contextInfo;

  /**
   * Table of protection settings.
   */
  private Publisher source;

  /**
   * Creates a new resolver.
   */
  ProtectionInfoResolver(Scope contextInfo, Publisher infoTable)
  {
    super();

    this.contextInfo = contextInfo;
    source = infoTable;
  }

  /**
   * Finds the protection information for the specific component contained in the
   * query.
   */
  public final Object evaluate(Publisher state[])
  {
    FrameworkNode context = contextInfo.getContext();
    // Looks up the protection info by the type of the context node, not by the node itself.
    return ((ProtectionInfoMap)source.get()).getProtectionInfoByChild(context.getType());
  }

}
