package wmt.common.components;

import portal.publishers.BooleanPublisher;
import unnamed.FrequencyPublisher;
import unnamed.RssiPublisher;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.MobileProvider;
import wmt.common.framework.ModelComponent;

/**
 * The signal report of a link: frequency and received signal strength of both ends, with the
 * active flag.
 */
public final class SignalReportComponent implements ModelComponent {
    private final ComponentKey key;
    private final BooleanPublisher active;
    private final MobileProvider target;
    private final FrequencyPublisher nearFrequency;
    private final RssiPublisher nearRssi;
    private final FrequencyPublisher farFrequency;
    private final RssiPublisher farRssi;

    public SignalReportComponent(ComponentKey key, BooleanPublisher active, MobileProvider target,
            FrequencyPublisher nearFrequency, RssiPublisher nearRssi, FrequencyPublisher farFrequency,
            RssiPublisher farRssi) {
        this.key = key;
        this.active = active;
        this.target = target;
        this.nearFrequency = nearFrequency;
        this.nearRssi = nearRssi;
        this.farFrequency = farFrequency;
        this.farRssi = farRssi;
    }
}
