package unnamed;

import wmt.common.components.EntryListener;

/**
 * Makes the client that fetches a resource; each call gives a new one.
 */
public interface ClientFactory {
    EntryListener create();
}
