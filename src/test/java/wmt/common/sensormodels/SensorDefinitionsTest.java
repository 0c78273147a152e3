package wmt.common.sensormodels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An Ethernet DAC's performance counters: the sensor slots of its performance record.
 */
public class SensorDefinitionsTest {

    @Test
    public void theSlotsComeInTheirRecordsOrder() {
        ParameterDefinition[] slots = new SensorDefinitions().getParameters();

        assertEquals(40, slots.length);
        for (int n = 0; n < slots.length; n++)
            assertEquals(8 * n, slots[n].getIndex());
    }
}
