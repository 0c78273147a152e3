package wmt.common.components;

/**
 * An object that can be activated and deactivated.
 */
public interface Activatable {

    /**
     * Activate this instance.
     */
    public void activate();

    /**
     * Deactivate this instance.
     */
    public void deactivate();
}
