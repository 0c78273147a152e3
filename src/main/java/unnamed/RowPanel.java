package unnamed;

import javax.swing.JPanel;

/**
 * The tributary line panel's row of command controls; it is enabled and shown with the rest of
 * the line controls.
 */
final class RowPanel extends JPanel
{
}
