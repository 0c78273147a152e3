package unnamed;

/**
 * Control with an enabled flag and a state listener.
 */
public interface ControlTimerModel {
    public void setState(StateListener listener);

    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
