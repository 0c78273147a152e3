/*
 * Fixed validated value whose getValue always returns the Ethernet transport type. Its validity
 * result is a category-four notice built from the Ethernet-over-TDM message and the feature
 * license name.
 */
package unnamed;

import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;
import wmt.common.framework.ValidatedValue;
import syviza.definition.FeatureLicense;

final class ValidationResultProvider implements ValidatedValue
{
	public final SortedChangeSet getValidityCheckResult()
	{
		return new SortedChangeSet(new LocatedName(Category.FOURTH, AttributeKeys.ethernetOverTdmMessage.resolve(
			false, new String[] {FeatureLicense.EthernetOverTdm.getName()})));
	}

	public final Object getValue()
	{
		return TransportType.ETHERNET;
	}

	ValidationResultProvider()
	{
	}
}
