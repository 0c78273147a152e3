package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

import wmt.common.components.StatsRecord;

/**
 * The statistics rules read their counters from a device's statistics record.
 */
public class StatsRulesTest {

    @Test
    public void eachRuleReadsItsCountersOffsets() {
        ByteBuffer data = ByteBuffer.allocate(136);
        for (int offset = 0; offset < 128; offset += 8)
            data.putLong(offset, offset);
        StatsRecord record = new StatsRecord(data.array());

        assertEquals(56, RuleRegistry.RULE_P.evaluate(record, 1));
        assertEquals(112, RuleRegistry.RULE_R.evaluate(record, 1));
        assertEquals(96 + 104 + 88 + 64 + 56 + 72, RuleRegistry.RULE_I.evaluate(record, 1));
    }
}
