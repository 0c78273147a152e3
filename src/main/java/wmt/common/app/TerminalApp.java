package wmt.common.app;

import unnamed.BaseMarker;
import unnamed.TerminalCapabilitiesModel;
import unnamed.IpAddress;
import unnamed.AbstractRequestFactory;
import unnamed.ComponentModelFactory;
import unnamed.ServiceController;
import unnamed.ResourceState;

import wmt.common.framework.NamedState;
import wmt.common.framework.NamedModel;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.ServiceBinder;
import wmt.common.framework.NamedLocation;

/**
 * The terminal application.  It acquires the session model through the
 * tracker and sets up the controller for it.
 */
public final class TerminalApp {
    
    /**
     * Constant identifying the named location of the terminal application.
     */
    static final NamedLocation logger = new NamedLocation("terminal");
    
    /**
     * A listener for updates to the data model. 
     */
    private final AppContextAdapter listener = 
        new AppContextAdapter(this) ;
    
    private ResourceState session; 
    private BaseMarker model;
    private IpAddress screen;
    
    private final AbstractRequestFactory handler =
        new ComponentModelFactory();
    
    private TerminalCapabilitiesModel connection;
    
    private ServiceBinder tracker;
    
    private ServiceController controller;

    final Object monitor = new Object();        
    
    /**
     * Creates a new instance of this class.
     */
    public TerminalApp() {
    } // end constructor
    
    /**
     * Initializes the terminal application.
     * 
     * @exception FrameworkException an error during initialization.
     */
    public final void initialize() 
            throws FrameworkException {
        // setScreen must be called before initialize; this is only enforced when assertions are
        // enabled.
        assert (this.screen != null);
        model = new BaseMarker();
        
        connection = (TerminalCapabilitiesModel)handler.createModel(listener, listener);
        
        tracker = new ServiceBinder(this);
        
        try {
            // The monitor is held while registering, so a notifier can only notify once wait has
            // released it. This prevents a wake-up from being lost between register and wait.
            synchronized( monitor ) {
                // wait for the session model to be acquired.
                tracker.
                    register(new NamedModel[] {connection}, new wmt.common.framework.TrackerListener[] {new TrackerListener(this)});
            
                // There is no timeout and no loop around the wait. A spurious wake-up would
                // continue before the model is acquired, and checkModelValid must then catch that.
                monitor.wait();
            }
            
            connection.checkModelValid();
                      
            this.session = connection.getModel();
            
            handler.setHandler(session);
            
            this.controller = new ServiceController(logger, handler, new NamedState("terminal"));
        } catch (InterruptedException interrupt) {
            Thread.currentThread().interrupt();
            interrupt.printStackTrace();
        } finally {
            // Runs on every path, so the tracker never stays registered after initialize returns
            // or throws.
            tracker.deregisterAll();
        }
    } // end initialize
    
    /**
     * Get the model created during initialization.
     * 
     * @return The model, or null before initialization
     */
    public final BaseMarker getModel() {
        return model;
    } // end getModel
    
    /**
     * Get the screen.
     * 
     * @return Screen resource.
     */
    public final IpAddress getScreen() {
        return screen;
    } // end getScreen
    
   /**
    * Sets the screen resource
    * 
    * @param io The resource intended to act as this device's screen
    */
   public final void setScreen( IpAddress io ) {
      screen = io;
   } // end setScreen
   
    /**
     * The controller for the device.
     * 
     * @return The controller.
     */
    public final ServiceController getController() {
        return controller;
    } // end getController
    
    /**
     * The session model.
     * 
     * @return The session model.
     */
    public final ResourceState getSession() {
        return session;
    } // end getSession
    
}
