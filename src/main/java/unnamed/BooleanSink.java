/*
 * Passes each change notification on to a target publisher as a Boolean value, and ignores the
 * operands array.
 */
package unnamed;

import portal.publishers.Publisher;
import portal.publishers.PublisherListener;

final class BooleanSink implements PublisherListener {
    private Publisher target;

    BooleanSink(Publisher target) {
        super();
        this.target = target;
    }

    public final void onChange(Object o, Publisher[] operands) {
        this.target.setValue((Boolean)o);
    }
}
