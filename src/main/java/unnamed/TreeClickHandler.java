/*
 * On any mouse click, toggles the editor's selection for the value tree its publisher currently
 * holds, then refreshes the editor's icon; neither the click position nor the click count is
 * checked.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

import portal.ui.widgets.ValueTree;

final class TreeClickHandler extends MouseAdapter {
    private JTree tree;
    private AlarmTreeCellEditor owner;

    TreeClickHandler(AlarmTreeCellEditor treePanel, JTree jtree) {
        super();
        owner = treePanel;
        tree = jtree;
    }

    public final void mouseClicked(MouseEvent e) {
        owner.toggleSelection((ValueTree) owner.publisher.get());
        owner.refreshIcon();
    }
}
