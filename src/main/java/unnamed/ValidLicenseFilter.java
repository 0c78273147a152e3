package unnamed;

/**
 * Applies to the channels that hold a valid licence. The client reads no licences (see
 * {@link LicenseQuery}), so it applies to none.
 */
final class ValidLicenseFilter implements Applicability
{
    public final boolean applies(Object channel)
    {
        return false;
    }
}
