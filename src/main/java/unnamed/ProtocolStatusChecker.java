package unnamed;

import portal.publishers.Row;
import portal.publishers.RowPredicate;
import syviza.definition.CapacityType;
import syviza.definition.FieldIds;
import syviza.definition.ModulationType;

/**
 * This class matches rows that would represent an empty entry.
 * 
 */
final class ProtocolStatusChecker implements RowPredicate
{

	/**
   * Creates a new criteria.
   * @param publishers Publishers unused.
   */
	ProtocolStatusChecker(ServicePublishers publishers)
	{
		super();
	}


	/**
   * Matches rows that have both an empty type and empty modulation. Values
   * that cannot be decoded count as empty.
   * @return <code>true</code> if both are empty.
   */
	public final boolean accepts(Row element)
	{
	  // Either field may be missing or undecodable; both lookups fall back to their "none" value.
	  Decimal type = (Decimal)element.get(FieldIds.capacity);
    Decimal modulation = (Decimal)element.get(FieldIds.modulation);

    CapacityType size = CapacityType.None;
    try {
	    size = (CapacityType)CapacityType.type.lookupByCode(type.intValue());
    } catch ( Exception e ) { /* do nothing */ }

    ModulationType mode = ModulationType.none;
    try {
      mode = (ModulationType)ModulationType.modulationTypeMode
          .lookupByCode(modulation.intValue());
    } catch ( Exception e ) { /* do nothing */ }

    // Both are none.
    boolean remove =
      mode == ModulationType.none && size == CapacityType.None;
    return remove;
  }
}
