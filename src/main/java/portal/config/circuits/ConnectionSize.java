/*
 * Represents one circuit capacity: a bit-rate unit, a real size in bps, a separate display size in
 * bps, a TimeInterval converter between port counts (steps) and bps, and the traffic kinds it
 * carries. The port count is always derived from _size through the converter rather than stored.
 * All fields are final, so every "set" or "create" method returns a new instance, and the display
 * size is rescaled or reset according to the method used. The static factories choose the
 * converter's step size for each traffic kind. Equality and hashing go through reflection over the
 * fields.
 */
package portal.config.circuits;

import unnamed.TimeInterval;
import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;
import unnamed.CheckItemLabelWidget;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.EncodedEnumeration;
import unnamed.GridDefinitionAccessor;

public final class ConnectionSize implements ValueChangeListener2 {

    private final wmt.common.framework.BitRateType _unit;
    private final long _size;
    /**
     * Optional cap on the port count, read by getPortLimitedCount; null means no cap. Only the
     * six-argument constructor sets it.
     */
    private final Integer _maxBackplane;
    private final TimeInterval _converter;
    private final SupportedTraffic _supported;
    /**
     * Size shown to the user, which may differ from _size; createBoth passes the caller's size
     * here while _size comes from the port count.
     */
    private final long _displaySize;

    /**
     * Uses the same value for real and display size and leaves the backplane cap null.
     */
    public ConnectionSize(wmt.common.framework.BitRateType unit, long size, TimeInterval converter, SupportedTraffic supported) {
        this(unit, size, size, converter, supported, null);
    }

    public ConnectionSize(wmt.common.framework.BitRateType unit, long size, long displaySize, TimeInterval converter, SupportedTraffic supported, Integer maxBackplane) {
        _displaySize = displaySize;
        // The assertion is checked only when assertions are enabled, but supported is dereferenced
        // on the next line, so a null supported throws NullPointerException.
        assert converter != null;
        // When TDM is carried, an AUXILIARY unit is replaced by E1, so a TDM-capable size never
        // keeps the auxiliary unit.
        if (supported.hasTdm()) {
            if (unit == wmt.common.framework.BitRateType.AUXILIARY) {
                unit = wmt.common.framework.BitRateType.E1;
            }
            assert unit != wmt.common.framework.BitRateType.AUXILIARY;
        }
        _maxBackplane = maxBackplane;
        _unit = unit;
        _size = size;
        _converter = converter;
        _supported = supported;
    }

    public wmt.common.framework.BitRateType getUnit() {
        return _unit;
    }

    public long getSizeBps() {
        return _size;
    }

    public long getDisplaySizeBps() {
        return _displaySize;
    }

    /**
     * Ethernet shows _size in whole units with " Mbps"; other traffic shows the port count and
     * unit name, e.g. 4 steps of an E1 converter give "4x" followed by the unit's name.
     */
    public String toString() {
        if (_supported.hasEthernet()) {
            return new StringBuffer().append(CheckItemLabelWidget.toWholeUnits(_size)).append(" Mbps").toString();
        }
        else {
            return new StringBuffer().append(getPortCount()).append("x").append(_unit.getName()).toString();
        }
    }

    public boolean equals(Object obj) {
        return ReflectionHelper.equalsDeep(this,obj);
    }

    public int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public int getPortCount() {
        return _converter.toSteps(_size);
    }

    /**
     * Combines only when the step size, unit and supported traffic all match; otherwise rhs is
     * ignored and this is returned unchanged. Real and display sizes are added; the converter and
     * cap come from this.
     */
    public ConnectionSize sum(ConnectionSize rhs) {
        if (_converter.fromSteps(1) == rhs._converter.fromSteps(1) && _unit == rhs._unit && _supported == rhs._supported) {
            return new ConnectionSize(_unit, _size + rhs._size, _displaySize + rhs._displaySize, _converter, _supported, _maxBackplane);
        }
        else {
            return this;
        }
    }

    /**
     * The display size is scaled by the ratio of new to old ports using long integer division,
     * e.g. display 6000 at 3 ports set to 5 gives 6000*5/3 = 10000. With no old ports there is
     * nothing to scale, so the display equals the new real size.
     */
    public ConnectionSize setPorts(int ports) {
        int oldPorts = _converter.toSteps(_size);
        long displaySize, size = _converter.fromSteps(ports);
        displaySize = size;
        if (oldPorts != 0) {
            displaySize = _displaySize * ports / oldPorts;
        }
        return new ConnectionSize(_unit, size, displaySize, _converter, _supported, _maxBackplane);
    }

    /**
     * Unlike setPorts, the display size is reset to the real size and the backplane cap is
     * dropped.
     */
    public ConnectionSize setPortsDropDisplay(int ports) {
        long size = _converter.fromSteps(ports);
        return new ConnectionSize(_unit, size, _converter, _supported);
    }

    /**
     * The size comes from the converter's alignUp of the given value; the display equals it and
     * the cap is dropped.
     */
    public ConnectionSize createMbps(int mbps) {
        long size = _converter.alignUp(mbps);
        return new ConnectionSize(_unit, size, _converter, _supported);
    }

    public ConnectionSize createPorts(int ports) {
        long size = _converter.fromSteps(ports);
        return new ConnectionSize(_unit, size, _converter, _supported);
    }

    /**
     * The display size is the per-port display rate from getDisplaySizeConverter times the new
     * port count, so the display-to-real ratio is kept.
     */
    public ConnectionSize createPortsAndDisplay(int ports) {
        long size = _converter.fromSteps(ports);
        return new ConnectionSize(_unit, size, getDisplaySizeConverter().fromSteps(ports), _converter, _supported, _maxBackplane);
    }

    public boolean supportsTdm() {
        return _supported.hasTdm();
    }

    public boolean supportsEthernet() {
        return _supported.hasEthernet();
    }

    /**
     * Uses the first tributary unit whose stamp equals the converter's one-step size; if none
     * matches, the unit stays MBPS.
     */
    public static ConnectionSize createEthernet(TimeInterval converter, long size) {
        wmt.common.framework.BitRateType unit = wmt.common.framework.BitRateType.MBPS;
        EncodedEnumeration aenumeration[];
        int overHeadType = (aenumeration = wmt.common.framework.BitRateType.TRIBUTARY_TYPE.getEntries()).length;
        for (int j = 0; j < overHeadType; j++) {
            EncodedEnumeration overheadType;
            wmt.common.framework.BitRateType u;
            if ((u = (wmt.common.framework.BitRateType) (overheadType = aenumeration[j])).getStamp() != converter.fromSteps(1)) {
                continue;
            }
            unit = u;
            break;
        }
        return new ConnectionSize(unit, size, converter, SupportedTraffic.ethernet);
    }

    /**
     * The converter's step is the unit's stamp, so size is ports times one step of that unit.
     */
    public static ConnectionSize createTdm(wmt.common.framework.BitRateType unit, int ports) {
        TimeInterval converter;
        long size = (converter = new TimeInterval(unit.getStamp())).fromSteps(ports);
        return new ConnectionSize(unit, size, converter, SupportedTraffic.tdm);
    }

    public static ConnectionSize createWayside(int ports) {
        TimeInterval converter;
        long size = (converter = new TimeInterval(wmt.common.framework.BitRateType.E1.getStamp())).fromSteps(ports);
        return new ConnectionSize(wmt.common.framework.BitRateType.E1, size, converter, SupportedTraffic.none);
    }

    /**
     * With a step of 1, the size in bps equals the port count.
     */
    public static ConnectionSize createAux(int ports) {
        TimeInterval converter = new TimeInterval(1L);
        return new ConnectionSize(wmt.common.framework.BitRateType.AUXILIARY, (long) ports, converter, SupportedTraffic.aux);
    }

    public static ConnectionSize createSync() {
        TimeInterval converter = new TimeInterval(1L);
        return new ConnectionSize(wmt.common.framework.BitRateType.AUXILIARY, 1L, converter, SupportedTraffic.none);
    }

    /**
     * The step is taken from the capacity grid at index 1 when the grid is enabled for the type,
     * and from unit.bitsFor(1) otherwise. The real size comes from ports, while the passed size
     * becomes the display size.
     */
    public static ConnectionSize createBoth(syviza.definition.CapacityType type, wmt.common.framework.BitRateType unit, long size, int ports, int maxBackplane) {
        int j = 1;
        TimeInterval converter = new TimeInterval(
                GridDefinitionAccessor.isEnabled( type) ? GridDefinitionAccessor.getValueAt( type, j) : unit.bitsFor(1));
        long size2 = converter.fromSteps(ports);
        Integer maxSize = CheckBoxSlotSelectorWidget.boxInteger(maxBackplane);
        return new ConnectionSize(unit, size2, size, converter, SupportedTraffic.ethernetAndTdm, maxSize);
    }

    public static ConnectionSize createBoth(wmt.common.framework.BitRateType unit, int ports) {
        TimeInterval converter;
        long size = (converter = new TimeInterval(unit.bitsFor(1))).fromSteps(ports);
        return new ConnectionSize(unit, size, converter, SupportedTraffic.ethernetAndTdm);
    }

    public SupportedTraffic getSupported() {
        return _supported;
    }

    public long getBps() {
        return _converter.fromSteps(1);
    }

    public TimeInterval getConverter() {
        return _converter;
    }

    /**
     * For Ethernet, msize steps are converted to bps and then to whole units; for other traffic,
     * msize is returned unchanged as a port count.
     */
    public int getDisplay(int msize) {
        if (_supported.hasEthernet()) {
            return CheckItemLabelWidget.toWholeUnits(_converter.fromSteps(msize));
        }
        else {
            return msize;
        }
    }

    /**
     * Gives the display bps per port, truncated, e.g. display 10000 over 3 ports gives 3333. With
     * zero ports, the real converter is returned so there is no division by zero.
     */
    public TimeInterval getDisplaySizeConverter() {
        if (this.getPortCount() == 0) {
            return getConverter();
        }
        return new TimeInterval( _displaySize / this.getPortCount());
    }

    /**
     * True for MBPS, or when the converter's step differs from the unit's own stamp; a converter
     * built from the unit stamp (as createTdm does) is not high capacity.
     */
    public boolean isHighCapacity() {
        wmt.common.framework.BitRateType unit = this.getUnit();
        if (unit == wmt.common.framework.BitRateType.MBPS) {
            return true;
        }
        if (this.getBps() != unit.getStamp()) {
            return true;
        }
        return false;
    }

    public Integer getMaxCapacity() {
        return _maxBackplane;
    }

    /**
     * With a cap, the smaller of the cap and the derived port count; without one, just the port
     * count.
     */
    public int getPortLimitedCount() {
        if (_maxBackplane == null)
            return this.getPortCount();
        return Math.min(_maxBackplane.intValue(), this.getPortCount());
    }

}
