package unnamed;

import portal.publishers.ValueConverter;

final class NameExtractor
    implements ValueConverter
{
    /**
     * The value must be a LicenseStatus.
     */
    public final Object convert(Object value)
    {
        LicenseStatus status = (LicenseStatus)value;
        return status.getName();
    }

    NameExtractor(LicensePanel panel)
    {
    }
}
