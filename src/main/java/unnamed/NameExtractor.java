/*
 * Transform that maps each LicenseStatus value to its name; any other input type fails the cast.
 */
package unnamed;

import portal.publishers.Transform;

final class NameExtractor
    implements Transform
{
    public final Object convert(Object value)
    {
        LicenseStatus status = (LicenseStatus)value;
        return status.getName();
    }

    NameExtractor(LicensePanel panel)
    {
    }
}
