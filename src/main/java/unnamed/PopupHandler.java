/*
 * Popup contract: open with a completion listener, close, and query the open and busy states.
 */
package unnamed;

public interface PopupHandler {
    boolean isOpen();
    
    void open( RequestCompletionListener component );
    
    void close();
    
    boolean isBusy();
}
