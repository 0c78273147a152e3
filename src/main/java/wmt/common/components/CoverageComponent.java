package wmt.common.components;

import unnamed.Antenna;
import unnamed.LocationPublisher;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.MobileProvider;
import wmt.common.framework.ModelComponent;
import wmt.common.framework.ReceiverLocationProvider;
import wmt.common.sensormodels.RadioSensor;

/**
 * The coverage of a factory target: its antenna, modem and link quality against the receiver's
 * location.
 */
public final class CoverageComponent implements ModelComponent {
    private final ComponentKey key;
    private final Antenna antenna;
    private final RadioSensor modem;
    private final ReceiverLocationProvider receiver;
    private final LocationPublisher location;
    private final MobileProvider target;
    private final QualityProvider quality;

    public CoverageComponent(ComponentKey key, Antenna antenna, RadioSensor modem, ReceiverLocationProvider receiver,
            LocationPublisher location, MobileProvider target, QualityProvider quality) {
        this.key = key;
        this.antenna = antenna;
        this.modem = modem;
        this.receiver = receiver;
        this.location = location;
        this.target = target;
        this.quality = quality;
    }
}
