package wmt.common.framework;

public interface StatusListener3 {

    public abstract void statusChanged(ItemCollection collection);
}
