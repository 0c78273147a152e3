/*
 * Mouse listener for the circuit highlight panel that acts when a button is released. A left
 * double click dispatches the circuit-editing action unless the panel's options are read-only. A
 * right click builds a popup from the panel's menu items and shows it at the pointer.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Opens the circuit editor on a double click and shows the popup menu on a
 * right click.
 */
final class CircuitPopupListener extends MouseAdapter
{
    private CircuitPopupListener( CircuitHighlightPanel highlightPanel, byte b )
    {
        panel = highlightPanel;
    }


    public void mouseReleased( MouseEvent event )
    {
        // A click count of 2 or more also lets a triple click open the editor. A single left click
        // falls through to the right-button test and does nothing.
        if ( event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() >= 2 )
        {
            if ( !panel.options.isReadOnly() )
            {
                ActionManager.getInstance()
                        .dispatchAction( "ConfEditCircuits", null, this );
            }
        }
        else if ( event.getButton() == MouseEvent.BUTTON3 &&
                panel.menuItems.size() > 0 )
        {
            // A new popup is built on every right click. Swing's add moves each JMenuItem out of
            // any earlier popup, so the same panel items can be reused each time.
            JPopupMenu popup = new JPopupMenu();

            JMenuItem item;
            for ( Iterator iterator = panel.menuItems
                    .iterator(); iterator
                    .hasNext(); popup.add( item ) )
            {
                item = (JMenuItem) iterator.next();
            }

            popup
                    .show( event.getComponent(), event.getX(), event.getY() );
        }
    }


    private CircuitHighlightPanel panel;


    CircuitPopupListener( CircuitHighlightPanel highlightPanel )
    {
        this( highlightPanel, (byte) 0 );
    }
}
