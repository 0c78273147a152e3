package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

/**
 * This class uses the logical protection mode and returns the logical type.
 * 
 */
final class LogicalTypeResolver implements ExpressionFunction
{
  /**
   * Protection information source.
   */
	private Publisher protectedGroupInfo;

	/**
   * Activity / Fault mapping source.
   */
	private Publisher result;

	/**
	 * Creates a new dual type resolver.
   * @param protection Protection detail.
   * @param mapping Direct map for when no protection exists.
   */
	LogicalTypeResolver(Publisher protection, Publisher mapping)
	{
		super();
		protectedGroupInfo = protection;
		result = mapping;
	}

	/**
   * Evaluates the logical type from the supplied inputs.
   * @param state Unused.
   * @return A logical module type, or <code>null</code>.
   */
	public final Object evaluate(Publisher state[])
	{
    // Only plain protection, not super protection, keeps the mapped value unchanged.
    if (((ProtectionLevelInfo)protectedGroupInfo.get()).hasProtection()
        && !((ProtectionLevelInfo)protectedGroupInfo.get())
            .getInfo().isSuperProtection())
		{
		  return ((ModuleType)result.get());
		} else {
		  // The type map translates the value when no plain protection applies; a value with no
		  // entry in the map is returned as is.
		  ModuleType type = (ModuleType)CircuitViewModel.typeMap.get(result.get());
		  if ( type == null ) {
			  return ((ModuleType)result.get());
		  } else {
			  return type;
		  }
		}
  }

}
