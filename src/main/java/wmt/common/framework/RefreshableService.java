/*
 * Service that also handles controls, reports readiness and refreshes.
 */
package wmt.common.framework;

public interface RefreshableService extends Service, ControlListener, ReadinessCheck {
    public void refresh();
}
