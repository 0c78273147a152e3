/*
 * Declares a model change source that reports whether it is valid and its name.
 */
package wmt.common.framework;

public interface NamedModel extends ModelChangeSource {

    public abstract boolean isModelValid();

    public abstract String getName();
}
