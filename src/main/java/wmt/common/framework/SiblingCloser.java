/*
 * When an observer reports a change while not ready, closes every other observer in the registry
 * that is also not ready. Ready observers and the changed one stay open, and a change from a ready
 * observer closes nothing.
 */
package wmt.common.framework;

import java.util.List;

final class SiblingCloser implements ComponentChangeListener {
    private ComponentRegistry siblings;

    public SiblingCloser(ComponentRegistry registry) {
        siblings = registry;
    }

    public final void onChange(ProtectionObserver observer) {
        ProtectionObserver source;
        if (!(source = observer).isReady()) {
            ProtectionObserver current = source;
            SiblingCloser closer = this;
            for (ProtectionObserver sibling : (List<ProtectionObserver>) siblings.items) {
                ProtectionObserver candidate;
                if ((candidate = sibling) != current && !candidate.isReady()) {
                    candidate.close();
                }
            }
        }
    }
}
