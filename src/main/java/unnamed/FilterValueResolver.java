/*
 * Transform that reduces a ByteKey's bytes to one AlarmSeverity, using the AlarmDescriptor list
 * given at construction to pick bytes and categories.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;

final class FilterValueResolver implements portal.publishers.Transform {
    private List filters;

    FilterValueResolver(LiveDataPanel panel, List filters) {
        this.filters = filters;
    }

    // highest category among the descriptors whose flag bit is set
    public final Object convert(Object value) {
        byte[] bytes = ((ByteKey)value).getBytes();
        // Starting at CLEARED means an empty list, or no flagged byte, yields CLEARED.
        AlarmSeverity severity = AlarmSeverity.CLEARED;

        for(Iterator iterator = this.filters.iterator(); iterator.hasNext(); ) {
            AlarmDescriptor descriptor = (AlarmDescriptor)iterator.next();
            // Each descriptor's index picks a byte, and only bit 0 of it counts, so 0x03 is
            // flagged and 0x02 is not.
            if ((bytes[descriptor.getIndex()] & 1) != 0 && descriptor.getCategory().isHigherThan(severity)) {
                severity = descriptor.getCategory();
            }
        }

        return severity;
    }
}
