package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * A service that knows the tributary encoding (E1, DS1...) the terminal's circuits use.
 */
public interface TributaryEncodingProvider extends ServiceAvailability {

    /** @return The circuits' encoding. */
    EncodingEnum getFe();
}
