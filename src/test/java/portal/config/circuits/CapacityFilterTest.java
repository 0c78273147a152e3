package portal.config.circuits;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import unnamed.Decimal;
import unnamed.Pair;
import unnamed.TimeInterval;
import syviza.definition.ObjectDefs;
import wmt.common.framework.BitRateType;

/**
 * Circuit configuration: a connection's sizes are limited to the capacity the terminal reports for
 * each traffic type.
 */
public class CapacityFilterTest {

    /**
     * An Ethernet size counted in Mbps (high capacity) is kept as it is, while the 8 E1 of the
     * same connection are limited to the terminal's Ethernet/TDM capacity, 4.
     */
    @Test
    public void theOtherTypesAreLimitedBesideAHighCapacityOne() {
        ConnectionSize ethernet = new ConnectionSize(BitRateType.MBPS, 100, new TimeInterval(1), SupportedTraffic.ethernet);
        ConnectionSize tdm = new ConnectionSize(BitRateType.E1, 8 * 2048000L, new TimeInterval(2048000), SupportedTraffic.tdm);
        Map capacities = new HashMap();
        capacities.put(ObjectDefs.ETHERNET_CAPACITY, new Decimal(4));
        Publisher options = new Constant(new ConnectionSizes(CircuitKind.plainKind,
            Pair.create(CircuitType.ethernet, ethernet), Pair.create(CircuitType.tdm, tdm)));
        ConnectionSizes limited = (ConnectionSizes) new CapacityFilter(options, new Constant(capacities)).evaluate(new Publisher[0]);
        assertEquals(4, limited.getPortCount(CircuitType.tdm));
        assertEquals(ethernet, limited.getSize(CircuitType.ethernet));
    }
}
