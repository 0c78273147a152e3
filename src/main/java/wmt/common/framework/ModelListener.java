/*
 * Declares registration and removal of StatusListener callbacks.
 */
package wmt.common.framework;

public interface ModelListener {
    void addListener(StatusListener statuslistener);

    void removeListener(StatusListener statuslistener);
}
