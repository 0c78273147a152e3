package unnamed;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ValueTree;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

/**
 * Browses the alarm tree of a scope: the tree of the scope's alarms with back and forward through
 * the nodes visited, home (the root) and print, the buttons enabled while the tree is ready.
 */
final class AlarmTreeBrowser {
    final JButton backButton = new JButton(ActionIcons.backIcon16.getIcon());
    final JButton forwardButton = new JButton(ActionIcons.forwardIcon16.getIcon());
    final JButton homeButton = new JButton(ActionIcons.closeupTreeIcon.getIcon());
    final JButton printButton = new JButton(new IconLoader("print16.gif").getIcon());
    final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
    final JPanel panel = new JPanel(new BorderLayout());
    /** The alarm tree of the scope (a {@link ValueTree}). */
    final Publisher controller;
    private final ComponentBinder binder = new ComponentBinder();
    private final List history = new ArrayList();
    private int position = -1;

    AlarmTreeBrowser(Scope scope) {
        controller = AlarmTreeOperation.create(scope);
        backButton.setToolTipText(AttributeKeys.BACK_PAGE.getText(false));
        forwardButton.setToolTipText(AttributeKeys.FORWARD_PAGE.getText(false));
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(backButton);
        toolBar.add(forwardButton);
        toolBar.add(homeButton);
        toolBar.add(printButton);
        backButton.addActionListener(new BackButtonListener(this));
        forwardButton.addActionListener(new ActionListenerAdapter(this));
        homeButton.addActionListener(new MainPanelActionDelegate(this));
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                print();
            }
        });
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
                new AlarmTreeSelectionHandler(AlarmTreeBrowser.this).actionPerformed(null);
            }
        });
        panel.add(toolBar, BorderLayout.NORTH);
        panel.add(new JScrollPane(tree), BorderLayout.CENTER);
        binder.bind(controller, panel, new ButtonStateUpdater(this, controller));
    }

    /**
     * Moves through the nodes visited: forward (true) or back (false), and shows the node reached.
     */
    final void refresh(boolean forward) {
        int next = forward ? position + 1 : position - 1;
        if (next < 0 || next >= history.size()) {
            return;
        }
        position = next;
        show((Object[]) history.get(position));
        refreshNavigation();
    }

    static void access$1400(AlarmTreeBrowser panel, boolean forward) {
        panel.refresh(forward);
    }

    /** Home: shows the root of the tree. */
    static void access$700(AlarmTreeBrowser panel) {
        Object root = panel.tree.getModel().getRoot();
        if (root != null) {
            panel.tree.setSelectionPath(new TreePath(root));
        }
    }

    /** Rebuilds the tree from the alarm tree, and enables back and forward by the history. */
    final void refreshNavigation() {
        if (controller.getValue() instanceof ValueTree) {
            tree.setModel(new DefaultTreeModel(((ValueTree) controller.getValue()).getModel()));
        }
        backButton.setEnabled(position > 0);
        forwardButton.setEnabled(position >= 0 && position < history.size() - 1);
    }

    /** Records a node the user selected (none is ignored), dropping the nodes ahead of it. */
    static void handleSelection(AlarmTreeBrowser panel, Object node) {
        if (!(node instanceof TreeNode)) {
            return;
        }
        Object[] path = pathOf((TreeNode) node);
        if (panel.position >= 0 && java.util.Arrays.equals(path, (Object[]) panel.history.get(panel.position))) {
            return;
        }
        while (panel.history.size() > panel.position + 1) {
            panel.history.remove(panel.history.size() - 1);
        }
        panel.history.add(path);
        panel.position = panel.history.size() - 1;
        panel.backButton.setEnabled(panel.position > 0);
        panel.forwardButton.setEnabled(false);
    }

    private static Object[] pathOf(TreeNode node) {
        List path = new ArrayList();
        for (TreeNode n = node; n != null; n = n.getParent()) {
            path.add(0, n);
        }
        return path.toArray();
    }

    private void show(Object[] path) {
        TreePath treePath = new TreePath(path);
        tree.setSelectionPath(treePath);
        tree.scrollPathToVisible(treePath);
    }

    /** Prints the tree as it shows, on one page. */
    final void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new Printable() {
            public int print(Graphics graphics, PageFormat format, int page) {
                if (page > 0) {
                    return NO_SUCH_PAGE;
                }
                ((Graphics2D) graphics).translate(format.getImageableX(), format.getImageableY());
                tree.printAll(graphics);
                return PAGE_EXISTS;
            }
        });
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                throw new WrappedError(e);
            }
        }
    }

    final JPanel getPanel() {
        return panel;
    }
}
