package unnamed;

/**
 * Controls a single popup, opened for one component at a time.
 */
public interface PopupHandler {
    boolean isOpen();
    
    void open( Refreshable2 component );
    
    void close();
    
    boolean isBusy();
}
