/*
 * Interface for a controller that is attached to a scope source, a value and a task, and can then
 * be activated or deactivated.
 */
package unnamed;

public interface ComponentController {

    void attach(ScopeSource source, Object value, Notifiable task);

    void activate();

    void deactivate();
}
