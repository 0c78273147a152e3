/*
 * Factory whose create call returns a new ModelRunner each time, ignoring the host.
 */
package unnamed;

import wmt.common.components.EntryListener;
import wmt.common.components.ModelRunner;

/**
 * is a locally defined factory.
 */
final class ModelRunnerFactory implements ClientFactory {
    ModelRunnerFactory(BaseModelHandler host) {}

    public final EntryListener create() {
        return new ModelRunner();
    }
}
