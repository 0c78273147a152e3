/*
 * Takes lifecycle subscribers and failure, not-responding and ready reports from services, and
 * supplies the policy they check before starting.
 */
package wmt.common.framework;

public interface ServiceManager {

    public void addSubscriber(Lifecycle lifeCycle);

    public void reportFailure(MessageBuilder messages);

    public void reportNotResponding(ServiceAvailability tracker);
    
    public void notifyReady(ServiceAvailability tracker);

    public ServiceState getPolicy();
}
