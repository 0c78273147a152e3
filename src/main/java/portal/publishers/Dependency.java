package portal.publishers;

import unnamed.Callback2;

/**
 * Something whose changes can be watched: a listener added here is called after each change.
 */
public interface Dependency
{
    void addListener(Callback2 listener);

    void removeListener(Callback2 listener);
}
