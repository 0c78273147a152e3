/*
 * Produces FrequencyBandType values, each from a configured name and number.
 */
package unnamed;

final class FrequencyBandTypeFactory
	extends IndexedValueFactory
{
	public EncodedEnumeration createValue(String configuredName, int number)
	{
		return new FrequencyBandType(configuredName, number);
	}
}
