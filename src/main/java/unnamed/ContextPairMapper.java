/*
 * Turns a list of ComponentDescriptor entries into a list of ContextState pairs, each holding a
 * context and an expected component type. Only entries that pass the filter below are kept, and
 * the terminal sub unit is appended after them, so an empty input still yields one pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ContextPairMapper implements portal.publishers.Encoder {
    ContextPairMapper() {
    }

    public final Object encode(Object raw) {
        final List entries = (List) raw;
        final List result = new ArrayList();

        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            ComponentDescriptor value = (ComponentDescriptor) iter.next();

            // An entry is kept when its type is independent, or when its type is context bound and
            // its context is bindable. A context-bound type whose context is not bindable is
            // dropped.
            if (value.getExpectedComponentType().isIndependent()
                    || (value.getContextId().isBindable() && value
                            .getExpectedComponentType().isContextBound())) {
                result.add(new ContextState(value.getContextId(), value
                        .getExpectedComponentType()));
            }
        }

        // the terminal sub unit is always part of the result
        result.add(new ContextState(wmt.common.framework.ContextId.TERMINAL,
                wmt.common.framework.ModuleType.SUB_UNIT));

        return result;
    }
}
