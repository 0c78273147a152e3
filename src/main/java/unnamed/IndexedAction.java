/*
 * A Swing Action whose mnemonic key is chosen for each connection state.
 */
package unnamed;

import javax.swing.Action;

public interface IndexedAction extends Action
{
    int getMnemonic( ConnectionState connectionstate );
}
