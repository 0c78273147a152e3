package wmt.common.framework;

public interface Refreshable2 {

    public abstract void refresh();
}
