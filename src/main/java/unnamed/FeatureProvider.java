/*
 * A ServiceAvailability that also reports its feature as an EncodingEnum.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface FeatureProvider extends ServiceAvailability {
    EncodingEnum getFeature();
}
