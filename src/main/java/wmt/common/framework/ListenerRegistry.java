/*
 * Contract for adding and removing EventHandler observers, plus level, index and reset operations.
 */
package wmt.common.framework;

public interface ListenerRegistry {
    public void addListener(EventHandler observer);

    public void removeListener(EventHandler observer);

    public void setLevel(int currentLevel);

    public int getIndex();

    public void reset();
}
