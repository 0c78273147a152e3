/*
 * Decodes a state attribute's integer code into a ConnectionState2, and builds the value-and-state
 * bindings used by SensorGroupModel.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConnectionState2;
import unnamed.IntegerAttribute;
import unnamed.MessageBase;

import wmt.common.framework.ObjectName;

import syviza.definition.ObjectDef;

public class SensorModelFactory implements ValueExtractor {
    SensorModelFactory(SensorGroupModel owner) { }

    // Maps the attribute's integer code to a connection state; unknown on any failure.
    public final Object extract(MessageBase message) {
        try {
            int code = ((IntegerAttribute) message).getValue();
            return ConnectionState2.fromCode(code);
        } catch (Exception e) {
            return ConnectionState2.UNKNOWN;
        }
    }

    public SensorModelFactory() { }

    public static Binding createBinding(ObjectName name, ObjectDef valueDef,
                                        ObjectDef timeDef, ValueExtractor extractor) {
        // The flag is true, so every binding built here yields controls with index 0.
        return new SampleBinding(valueDef, name, timeDef, extractor, true);
    }
}
