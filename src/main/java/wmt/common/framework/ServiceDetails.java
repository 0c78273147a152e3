package wmt.common.framework;

/**
 * The name and the service manager of a service: given directly, or as a named child of another
 * service, whose manager it shares.
 */
public final class ServiceDetails implements NamedStateHolder {

    private final String name;
    private final ServiceManager state;

    /**
     * @param name the service name.
     * @param state the service manager.
     */
    public ServiceDetails(final String name, final ServiceManager state) {
        this.name = name;
        this.state = state;
    }

    /**
     * @param parent the parent service.
     * @param name the child's name; the full name is the parent's name, a dot and this name.
     */
    public ServiceDetails(final NamedStateHolder parent, final String name) {
        this(parent.getName() + "." + name, parent.getState());
    }

    public final String getName() {
        return name;
    }

    public final ServiceManager getState() {
        return state;
    }
}
