/*
 * Expression function that yields "RFU" plus the fixed index when the flag publisher holds true,
 * else the id of the source publisher's ComponentDescriptor; e.g. index 3 with flag true gives
 * "RFU3".
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Supplies an ID that accounts for RFUs.
 */
final class RfuIdSupplier implements ExpressionFunction {
    private Publisher flag;
    private int index;
    private Publisher source;

    /**
     * Constructor.
     */
    RfuIdSupplier(ContextComponentPublishers factory,
                  Publisher rfuParam, int index,
                  Publisher source) {
        flag = rfuParam;
        this.index = index;
        this.source = source;
    }

    public final Object evaluate(Publisher[] unused) {
        // The flag value is unboxed, so the publisher must hold a non-null Boolean.
        if ((Boolean) flag.getValue()) {
            return new StringBuffer().append("RFU").append(this.index).toString();
        }
        return ((ComponentDescriptor) source.getValue()).getId();
    }
}
