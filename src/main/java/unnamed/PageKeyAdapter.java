/*
 * Key listener that turns Ctrl+PgDn, Ctrl+PgUp and Ctrl+End on the panel's tree into
 * NavigationPanel forward, backward and go-to-end calls.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Handles the PG UP, PG DN, and END shortcut keys.
 */
final class PageKeyAdapter extends KeyAdapter
{
    private NavigationPanel panel;

    PageKeyAdapter( NavigationPanel panel)
    {
        super();
        this.panel= panel;
    }

    public final void keyPressed( KeyEvent evt)
    {
        // Ctrl+PgDn, Ctrl+PgUp and Ctrl+End on the tree
        if( evt.getSource() == panel.tree)
        {
            // Keys from other sources or without Ctrl pass through unconsumed, so normal handling
            // still applies.
            if( evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN && evt.isControlDown())
            {
                NavigationPanel.navigate( panel, true);
                // Consuming stops the tree from also applying its own handling of the key.
                evt.consume();
            }
            else if( evt.getKeyCode() == KeyEvent.VK_PAGE_UP && evt.isControlDown())
            {
                NavigationPanel.navigate( panel, false);
                evt.consume();
            }
            else if( evt.getKeyCode() == KeyEvent.VK_END && evt.isControlDown())
            {
                NavigationPanel.goToEnd( panel);
                evt.consume();
            }
        }
    }
}
