package portal.publishers;

import unnamed.Decimal;

/**
 * A publisher holding a flag; {@link #wrap} shows a device flag (a number, 1 for on) as a flag.
 */
public class BooleanPublisher extends FlagPublisher {

    public BooleanPublisher(boolean value) {
        super(Boolean.valueOf(value));
    }

    /**
     * Shows a publisher of a number as a flag: any number but 0 is true; true is written as 1
     * and false as 0.
     */
    public static Publisher wrap(Publisher source) {
        return new ConvertedPublisher(source, new Converter() {
            public Object map(Object value) {
                return value == null ? null : Boolean.valueOf(((Number) value).intValue() != 0);
            }

            public Object inverse(Object value) {
                return value == null ? null : new Decimal(((Boolean) value).booleanValue() ? 1 : 0);
            }
        });
    }
}
