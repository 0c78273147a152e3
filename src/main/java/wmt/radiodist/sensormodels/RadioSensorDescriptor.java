/*
 * Holds the values of one radio sensor as typed settings. Each is built from a resolved attribute
 * key, an object id and the shared subscription id, then registered with one HolderChangeTracker
 * that reports to the given ValueListener. getChannelStatus turns the current values into a row
 * component for three of the link kinds, getSourceModel returns the timestamp, and getTargetModel
 * returns that timestamp plus 24 hours. getContent exposes the tracker holding all the settings.
 */
package wmt.radiodist.sensormodels;

import java.util.Calendar;

import unnamed.AttributeKeys;
import unnamed.BooleanSetting;
import unnamed.BoundedDoubleValue;
import unnamed.HolderChangeTracker;
import unnamed.DataSupplier;
import unnamed.IntValue;
import unnamed.IntegerParameter;
import unnamed.TimeZoneDateValue;
import unnamed.ValueListener;

import wmt.common.components.RowComponent;
import wmt.common.components.HighLowValue;
import wmt.common.components.LinkType;
import wmt.common.components.PeriodRslData;
import wmt.common.components.TimingSettings;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.ModelChannelHost;

import syviza.definition.ObjectIds;

final class RadioSensorDescriptor
implements DataSupplier,
ModelChannelHost {
    /**
     * Tracks every setting created in the constructor and is what getContent returns, so a setting
     * that is built but never passed to track is not part of the content.
     */
    private final HolderChangeTracker properties;
    private BooleanSetting primaryMeter;
    private BooleanSetting secondaryMeter;
    private TimeZoneDateValue timestamp;
    private IntegerParameter rssiCounter;
    private IntegerParameter snrCounter;
    private IntegerParameter txCounter;
    private IntegerParameter rxCounter;
    private IntegerParameter ifCounter;
    private IntegerParameter agcCounter;
    private BoundedDoubleValue energyValue;
    private IntegerParameter unsignedCounter;
    private BoundedDoubleValue maxLevel;
    private BoundedDoubleValue minLevel;
    private BoundedDoubleValue thresholdA;
    private BoundedDoubleValue energyA;
    private BoundedDoubleValue energyB;
    private BoundedDoubleValue energyC;

    public RadioSensorDescriptor(ChannelSource context,
                                 ValueListener tracker,
                                 IntValue subscriptionId) {
        // The tracker is created first so that each setting can be tracked right after it is
        // built.
        this.properties = new HolderChangeTracker(tracker);
        // Every attribute key is resolved with false and an empty argument array. Both meters are
        // built with the same three trailing flags.
        this.primaryMeter = new BooleanSetting(AttributeKeys.PRIMARY_METER
                                               .resolve(false , new String[0]) , ObjectIds.ID_PRIMARY_METER ,
                subscriptionId , false , true ,
                false);
        this.properties.track(this.primaryMeter);

        this.secondaryMeter = new BooleanSetting(AttributeKeys.SECONDARY_METER
                .resolve(false , new String[0]) , ObjectIds.ID_SECONDARY_METER ,
                subscriptionId , false , true ,
                false);
        this.properties.track(this.secondaryMeter);

        // The timestamp takes its time zone from context.timeZoneSource, and getTargetModel relies
        // on its value.
        this.timestamp = new TimeZoneDateValue(AttributeKeys.TIMESTAMP
                                               .resolve(false , new String[0]) , ObjectIds
                                               .ID_TIMESTAMP , subscriptionId , context.timeZoneSource);

        // Marked read-only before it is tracked.
        this.timestamp.setReadOnly(true);
        this.properties.track(this.timestamp);
        // The six counters from rssiCounter to agcCounter are all built the same way, each with
        // true as the last argument.
        this.rssiCounter = new IntegerParameter(AttributeKeys.RSSI_COUNTER
                                                .resolve(false , new String[0]) , ObjectIds
                                                .ID_RSSI_COUNTER , subscriptionId ,
                true);
        this.properties.track(this.rssiCounter);

        this.snrCounter = new IntegerParameter(AttributeKeys.SNR_COUNTER
                                               .resolve(false , new String[0]) , ObjectIds
                                               .ID_SNR_COUNTER , subscriptionId ,
                true);
        this.properties.track(this.snrCounter);

        this.txCounter = new IntegerParameter(AttributeKeys.TX_COUNTER
                                              .resolve(false , new String[0]) , ObjectIds
                                              .ID_TX_COUNTER , subscriptionId , true);
        this.properties.track(this.txCounter);

        this.rxCounter = new IntegerParameter(AttributeKeys.RX_COUNTER
                                              .resolve(false , new String[0]) , ObjectIds
                                              .ID_RX_COUNTER , subscriptionId , true);
        this.properties.track(this.rxCounter);

        this.ifCounter = new IntegerParameter(AttributeKeys.IF_COUNTER
                                              .resolve(false , new String[0]) , ObjectIds
                                              .ID_IF_COUNTER , subscriptionId , true);
        this.properties.track(this.ifCounter);

        this.agcCounter = new IntegerParameter(AttributeKeys.AGC_COUNTER
                                               .resolve(false , new String[0]) , ObjectIds
                                               .ID_AGC_COUNTER , subscriptionId , true);
        this.properties.track(this.agcCounter);

        // The energy value takes 0.0 and 1.0E14 as its last two arguments, unlike energyA to
        // energyC, which take -35.0 and 1.0E14.
        this.energyValue = new BoundedDoubleValue(AttributeKeys.ENERGY_VALUE
                .resolve(false , new String[0]) , ObjectIds.ID_ENERGY_VALUE ,
                subscriptionId , 0.0D , 1.0E14D);
        this.properties.track(this.energyValue);

        // unsignedCounter is read with getUnsigned in the THIRD_KIND row, while the other counters
        // are read with get.
        this.unsignedCounter = new IntegerParameter(AttributeKeys.UNSIGNED_COUNTER
                                                    .resolve(false , new String[0]) , ObjectIds
                                                    .ID_UNSIGNED_COUNTER , subscriptionId ,
                true);
        this.properties.track(this.unsignedCounter);

        // maxLevel, minLevel and thresholdA all take the pair -35.0 and 100.0 as their last two
        // arguments.
        this.maxLevel = new BoundedDoubleValue(AttributeKeys.MAX_LEVEL
                                               .resolve(false , new String[0]) , ObjectIds
                                               .ID_MAX_LEVEL , subscriptionId , -35.0D , 100.0D);

        this.properties.track(this.maxLevel);
        this.minLevel = new BoundedDoubleValue(AttributeKeys.MIN_LEVEL
                                               .resolve(false , new String[0]) , ObjectIds
                                               .ID_MIN_LEVEL , subscriptionId , -35.0D , 100.0D);

        this.properties.track(this.minLevel);
        this.thresholdA = new BoundedDoubleValue(AttributeKeys.THRESHOLD
                .resolve(false , new String[0]) , ObjectIds.ID_THRESHOLD ,
                subscriptionId , -35.0D , 100.0D);
        this.properties.track(this.thresholdA);

        this.energyA = new BoundedDoubleValue(AttributeKeys.ENERGY_A
                                              .resolve(false , new String[0]) , ObjectIds.ID_ENERGY_A ,
                subscriptionId , -35.0D , 1.0E14D);
        this.properties.track(this.energyA);

        this.energyB = new BoundedDoubleValue(AttributeKeys.ENERGY_B
                                              .resolve(false , new String[0]) , ObjectIds.ID_ENERGY_B ,
                subscriptionId , -35.0D , 1.0E14D);
        this.properties.track(this.energyB);

        this.energyC = new BoundedDoubleValue(AttributeKeys.ENERGY_C
                                              .resolve(false , new String[0]) , ObjectIds.ID_ENERGY_C ,
                subscriptionId , -35.0D , 1.0E14D);
        this.properties.track(this.energyC);
    }

    public final LinkType[] getChannels() { return ChannelSource.LINK_TYPES; }

    /**
     * Each call builds a new component from the values held now. The meter flags are passed
     * negated, so a meter whose value is true yields false in the row. Any kind other than
     * FIFTH_KIND, THIRD_KIND and FOURTH_KIND gets null, and callers must check for it.
     */
    public final RowComponent getChannelStatus(LinkType channelKind) {
        if (channelKind == LinkType.FIFTH_KIND) {
            // FIFTH_KIND row: the three energies A, B and C, plus both negated meter flags.
            return new HighLowValue(this.energyA.getDoubleValue() ,
                                    this.energyB.getDoubleValue() ,
                                    this.energyC.getDoubleValue() ,
                                    !this.primaryMeter.getValue() ,
                                    !this.secondaryMeter.getValue());
        }
        if (channelKind == LinkType.THIRD_KIND) {
            // THIRD_KIND row: the six counters in declaration order, the energy value, the
            // unsigned reading of unsignedCounter, and both negated meter flags.
            return new TimingSettings(this.rssiCounter.get() ,
                    this.snrCounter.get() , this.txCounter.get() ,
                    this.rxCounter.get() , this.ifCounter.get() ,
                    this.agcCounter.get() ,
                    this.energyValue.getDoubleValue() ,
                    this.unsignedCounter.getUnsigned() ,
                    !this.primaryMeter.getValue() ,
                    !this.secondaryMeter.getValue());
        }
        if (channelKind == LinkType.FOURTH_KIND) {
            double txData = this.maxLevel.getDoubleValue();
            double rxData = this.minLevel.getDoubleValue();
            double ifData = this.thresholdA.getDoubleValue();
            boolean primaryActive = !this.primaryMeter.getValue();
            this.secondaryMeter.getValue();
            // The FOURTH_KIND row uses only the primary meter flag; -100.0 and -20.0 are fixed
            // arguments, not settings.
            return new PeriodRslData(txData
            , rxData
            , ifData
            , -100.0D
            , -20.0D
            , primaryActive);
        }
        return null;
    }

    public final ZonedDate getSourceModel() {
        return this.timestamp.getValue();
    }

    /**
     * Calendar field 10 is Calendar.HOUR, so adding 24 moves the time forward 24 hours: on a day
     * without a clock change, 08:00 gives 08:00 the next day. The result keeps the calendar's time
     * zone.
     */
    public final ZonedDate getTargetModel() {
        Calendar helper = this.timestamp.getValue().toCalendar();
        helper.add(10 , 24);
        return new ZonedDate(helper.getTime() , helper.getTimeZone());
    }

    public final HolderChangeTracker getContent() { return this.properties; }
}
