/*
 * Factory whose create call returns a new AsyncDispatcher each time; the host argument is ignored.
 */
package unnamed;

import wmt.common.components.AsyncDispatcher;
import wmt.common.components.EntryListener;

/**
 * is a locally defined factory.
 */
final class SecondDispatcherFactory implements ClientFactory {
    SecondDispatcherFactory(BaseModelHandler host) {}

    public final EntryListener create() {
        return new AsyncDispatcher();
    }
}
