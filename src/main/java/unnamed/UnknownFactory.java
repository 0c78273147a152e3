package unnamed;

/**
 * Creates a default {@link EncodedEnumeration} implementation for the given value.
 */
final class UnknownFactory
    extends EnumerationFactory
{
	public EncodedEnumeration create(int type)
	{
        // Example: type 7 gives an enumeration named "Unknown(7)" that keeps the code 7.
        return new BasicEnumeration(new StringBuffer().append("Unknown(").append(type).append(")").toString(), type);
	}
}
