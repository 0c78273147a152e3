/*
 * Passes one control's mouse and key events to a shared SelectionGroup and tags item events with
 * the value given at construction. Enter, exit, wheel, press and release are handled only if the
 * event is not yet consumed, and each one handled is then consumed. Drag and key events are passed
 * on every time and are not consumed.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
* Forwards mouse and key input of a control to its selection group.
*/

public final class InputForwarder extends MouseHandler implements KeyListener
{
    private final SelectionGroup group;
    /**
     * The item value of this control, handed to setSelected, pressItem and releaseItem.
     */
    private final Object value;
    
    public InputForwarder(SelectionGroup group, Object key)
    {
        this.group = group;
        this.value = key;
    }

    /**
    * Clears the selection group's selection.
    */

    public final void mouseExited(MouseEvent event)
    {
        // A listener that has already consumed the event takes precedence; consuming it here marks
        // it as handled for later listeners.
        if (!event.isConsumed())
        {
            group.clearSelection();
            event.consume();
        }
    }

    /**
    * Sets the selection group's selection to the value associated with
    * the entity.
    */
    
    public final void mouseEntered(MouseEvent event)
    {
        if (!event.isConsumed())
        {
            group.setSelected(value);
            event.consume();
        }
    }
    
    public final void mouseWheelMoved(MouseWheelEvent event)
    {
        if (!event.isConsumed())
        {
            group.handleWheel(event);
            event.consume();
        }
    }

    public final void mousePressed(MouseEvent event)
    {
        if (!event.isConsumed())
        {
            // Focus is requested before pressItem so that this control, rather than one focused
            // earlier, gets the key events that follow.
            event.getComponent().requestFocus();
            group.pressItem(value, event);
            event.consume();
        }
    }
    
    public final void mouseReleased(MouseEvent event)
    {
        if (!event.isConsumed())
        {
            group.releaseItem(value, event);
            event.consume();
        }
    }
    
    /**
     * Drags carry no item value and skip the consumed check.
     */
    public final void mouseDragged(MouseEvent event)
    {
        group.dragItem(event);
    }
    
    public final void keyTyped(KeyEvent event) {}
    
    public final void keyPressed(KeyEvent event)
    {
        // handleKey gets both presses and releases, and the event ID tells them apart; typed keys
        // are ignored.
        group.handleKey(event);
    }
    
    public final void keyReleased(KeyEvent event)
    {
        group.handleKey(event);
    }

}
