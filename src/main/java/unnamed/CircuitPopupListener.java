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
    /**
     * Mouse button 1 is the primary button and 3 the secondary one.
     */
    private CircuitPopupListener( CircuitHighlightPanel highlightPanel, byte b )
    {
        panel = highlightPanel;
    }


    public void mouseReleased( MouseEvent mouseevent )
    {
        // Double-click dispatches circuit editing unless the options are read-only.
        if ( mouseevent.getButton() == 1 && mouseevent.getClickCount() >= 2 )
        {
            if ( !panel.options.isReadOnly() )
            {
                ActionManager.getInstance()
                        .dispatchAction( "ConfEditCircuits", null, this );
            }
        }
        else if ( mouseevent.getButton() == 3 &&
                panel.menuItems.size() > 0 )
        {
            JPopupMenu jpopupmenu = new JPopupMenu();

            JMenuItem jmenuitem;
            for ( Iterator iterator = panel.menuItems
                    .iterator(); iterator
                    .hasNext(); jpopupmenu.add( jmenuitem ) )
            {
                jmenuitem = (JMenuItem) iterator.next();
            }

            jpopupmenu
                    .show( mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY() );
        }
    }


    private CircuitHighlightPanel panel;


    CircuitPopupListener( CircuitHighlightPanel highlightPanel )
    {
        this( highlightPanel, (byte) 0 );
    }
}
