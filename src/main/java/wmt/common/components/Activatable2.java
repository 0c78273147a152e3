package wmt.common.components;

/**
 * Anything that can report whether it is enabled.
 */
public interface Activatable2
{
    public boolean isEnabled();
}
