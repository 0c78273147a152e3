/*
 * Wraps each name and value in a new SyslogDistributionMode.
 */
package unnamed;

final class LabelFactory extends IndexedValueFactory
{
	public final EncodedEnumeration createValue(String name,int value)
	{
		return new SyslogDistributionMode(name,value,"");
	}
}
