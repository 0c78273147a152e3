package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;

/**
 * Generates the icon for the specified slot type, or connection state.
 * 
 */
final class SlotTypeResolver implements ExpressionFunction
{
  /**
   * Evaluation context.
   */
  private CircuitViewModel context;

  /**
   * <code>true</code> if this should include the protection action symbol in
   * the icon.
   */
  private boolean includeProtection;

  /**
   * Creates a new evaluator.
   */
  SlotTypeResolver(CircuitViewModel state, boolean protection)
  {
    super();

    context = state;
    includeProtection = protection;
  }

  /**
   * Evaluates the state publishers and generates an icon which represents the
   * visual state.
   * @return The icon which represents the protection state.
   */
  public final Object evaluate(Publisher state[])
  {
    ModuleType type = (ModuleType)context.primary.get();
    // A protected s type is shown with the p icon.
    if ( type == ModuleType.s &&
        ((ProtectionType)context.portalState.get()).isProtected() )
    {
      return ModuleType.iconFor(ModuleType.p, includeProtection);
    } else if ( includeProtection && type == ModuleType.j ) {
      // When protection is included, type j uses its own icon scaled to 60% rather than the
      // protection icon.
      return type.getScaledIcon(0.6F);
    } else {
      return ModuleType.iconFor(type, includeProtection);
    }
  }
}
