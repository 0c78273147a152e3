package unnamed;

public class ActionPanel2
    extends ServiceComponent
{
    public ActionPanel2(String serviceName){
        super(serviceName);
    }

    /**
     * Starting and pausing both fire the same event; shutdown fires nothing.
     */
    protected final void onStart(){
        fireEvent();
    }

    protected final void onPause(){
        fireEvent();
    }

    protected final void onShutdown(){}

}
