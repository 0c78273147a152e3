/*
 * Immutable bandwidth description made of a bit rate, a rate unit, an encoding backplane and the
 * set of supported traffic kinds. createStandard falls back to the backplane's bit count when the
 * rate is zero, and createAux builds a zero-rate auxiliary value with no backplane. merge fills
 * this value's gaps from another one. Equality and hashing both go through ReflectionHelper over
 * the fields.
 */
package portal.config.circuits;

import unnamed.EncodingEnum;
import unnamed.TimeInterval;
import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class CircuitBandwidth implements ValueChangeListener2 {
    private final long _bps;
    private final wmt.common.framework.BitRateType _unit;
    private final EncodingEnum _backPlane;
    private final SupportedTraffic _supported;
    private static Class sizeTypeClass;
    /**
     * True when assertions are disabled for this class, in which case the constructor skips its
     * unit check.
     */
    private static final boolean assertionsDisabled = !(sizeTypeClass == null ?
            (sizeTypeClass = new CircuitBandwidth[0].getClass().getComponentType()) :
            sizeTypeClass).desiredAssertionStatus();

    public CircuitBandwidth(long bps, wmt.common.framework.BitRateType unit, EncodingEnum backPlane, SupportedTraffic supported) {
        // With assertions enabled, a TDM-capable value may not use the AUXILIARY unit, or the
        // constructor throws AssertionError.
        if (supported.hasTdm()) {
            if (!assertionsDisabled && unit == wmt.common.framework.BitRateType.AUXILIARY) {
                throw new AssertionError();
            }
        }
        _bps = bps;
        _unit = unit;
        _backPlane = backPlane;
        _supported = supported;
    }

    public static CircuitBandwidth createStandard(long bps, wmt.common.framework.BitRateType unit, EncodingEnum backPlane, SupportedTraffic supported) {
        // A zero rate means unspecified, so the backplane's bit count is used instead; backPlane
        // must then be non-null.
        if (bps == 0) {
            return new CircuitBandwidth(backPlane.getBits(), unit, backPlane, supported);
        }
        else {
            return new CircuitBandwidth(bps, unit, backPlane, supported);
        }
    }

    public static CircuitBandwidth createAux() {
        return new CircuitBandwidth(0, wmt.common.framework.BitRateType.AUXILIARY, null, SupportedTraffic.aux);
    }

    public final boolean supportsTdm() {
        return _supported.hasTdm();
    }

    public final wmt.common.framework.BitRateType getUnit() {
        return _unit;
    }

    /**
     * A nonzero rate builds the interval from the rate. A zero rate, as from createAux, falls back
     * to the unit's stamp.
     */
    public final TimeInterval getConverter() {
        if (_bps != 0) {
            return new TimeInterval(_bps);
        }
        else {
            return new TimeInterval(_unit.getStamp());
        }
    }

    public final boolean supportsEthernet() {
        return _supported.hasEthernet();
    }

    /**
     * This value's fields win unless they are zero or null: this rate 0 and other rate 2048 give
     * 2048. Traffic kinds are joined by combineWith, and the backplane is always this one's.
     */
    public final CircuitBandwidth merge(CircuitBandwidth other) {
        long bps = _bps == 0 ? other._bps : _bps;
        wmt.common.framework.BitRateType unit = _unit == null ? other._unit : _unit;
        SupportedTraffic supported = _supported.combineWith(other._supported);
        return new CircuitBandwidth(bps, unit, _backPlane, supported);
    }

    public final SupportedTraffic getSupported() {
        return _supported;
    }

    /**
     * equals and hashCode both delegate to ReflectionHelper and have to be kept in step.
     */
    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public final String toString() {
        return "ST(" + _bps + "," + _unit + "," + _backPlane + "," + _supported + ")";
    }
}
