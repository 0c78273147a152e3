package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Simple key listener for Enter events.
 * 
 */
final class KeyboardEnterListener extends KeyAdapter {   
    
    /**
     * The keypad panel currently managed by this listener.
     */
    private KeyboardPanel owner;
    
    /**
     * Constructor.
     * 
     * @param keyPadPanel the key pad panel to control
     */
    KeyboardEnterListener(final KeyboardPanel keyPadPanel)
    {
        super();
        this.owner = keyPadPanel;
    }
    
    
    /**
     * Submits content on Enter event.
     */
    public void keyReleased(final KeyEvent event)
    {
        // Acts on key release, not press, so each release of Enter submits once.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            this.owner.refresh();
        }
    }
}
