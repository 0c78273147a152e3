package portal.publishers;

import unnamed.Notifiable;

/**
 * Something whose changes can be watched: a listener added here is called after each change.
 */
public interface Dependency
{
    void addListener(Notifiable listener);

    void removeListener(Notifiable listener);
}
