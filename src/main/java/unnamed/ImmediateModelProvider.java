/*
 * Service component that fires an event on start and again on pause, and does nothing on shutdown.
 */
package unnamed;

public class ImmediateModelProvider
    extends ServiceComponent
{
    public ImmediateModelProvider(String serviceName){
        super(serviceName);
    }

    protected final void onStart(){
        fireEvent();
    }

    protected final void onPause(){
        fireEvent();
    }

    protected final void onShutdown(){}

}
