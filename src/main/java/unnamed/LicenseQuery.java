package unnamed;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import syviza.definition.FeatureLicense;

/**
 * Tells whether the device licenses a feature, as a Boolean publisher. This client holds no
 * licence: every feature is reported as not licensed.
 */
public final class LicenseQuery
{
    /**
     * @param scope         The device whose licences are asked for.
     */
    public LicenseQuery(Scope scope)
    {
    }

    /** @return A publisher holding false: the feature is not licensed. */
    public final Publisher isLicensed(FeatureLicense feature)
    {
        return Constant.FALSE;
    }

    /** Same as {@link #isLicensed}. */
    public final Publisher licensed(FeatureLicense feature)
    {
        return isLicensed(feature);
    }

    /** Same as {@link #isLicensed}. */
    public final Publisher forLicense(FeatureLicense feature)
    {
        return isLicensed(feature);
    }
}
