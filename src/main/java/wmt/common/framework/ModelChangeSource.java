/*
 * Lets ModelChangeListener objects be registered with, and removed from, a source of model
 * changes.
 */
package wmt.common.framework;

public interface ModelChangeSource
{
    public abstract void addModelChangeListener(ModelChangeListener modelChangeListener);

    public abstract void removeModelChangeListener(ModelChangeListener modelChangeListener);
}
