/*
 * Describes a named model through which service requests are registered with a listener and
 * removed by their parameter. It also lets service information be renewed and reports whether the
 * service is ready and whether it is available.
 */
package wmt.common.framework;

public interface ServiceAvailability
    extends NamedModel
{
    public abstract void registerServiceRequest2(Object serviceParameter,
        ModelEventListener listener);

    public abstract void deregisterServiceRequest2(Object serviceParameter);

    public abstract void renewServiceInformation();

    public abstract boolean isServiceReady();

    public abstract boolean isServiceAvailable();

    public abstract String getName();
}
