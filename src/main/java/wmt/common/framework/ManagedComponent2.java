package wmt.common.framework;

/**
 * A service that can also be refreshed on demand.
 */
public interface ManagedComponent2 extends Service, ControlListener, ReadinessCheck {
    public void refresh();
}
