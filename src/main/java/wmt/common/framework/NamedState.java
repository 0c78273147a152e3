/*
 * A fixed name paired with a ServiceManager that is a NullListener, created for this instance and
 * never replaced.
 */
package wmt.common.framework;

public final class NamedState implements NamedStateHolder {
    private final String name;
    private final ServiceManager state = new NullListener();

    public NamedState(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final ServiceManager getState() {
        return this.state;
    }
}
