package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import portal.publishers.Operand;
import portal.ui.widgets.Widget;

/**
 * Debug view of the publishers behind a component. A double click with Ctrl, Alt and Shift held
 * on a component that publishers were attached to prints their operand trees and shows them in
 * a dialog.
 */
public final class PublisherDebugPanel extends JPanel {

    private PublisherDebugPanel(Operand[] operands) {
        super(new BorderLayout());
        JTree tree = new JTree(TreeDumper.createTreeModel(operands.length == 1 ? (Object) operands[0] : operands));
        add(new JScrollPane(tree), BorderLayout.CENTER);
        setPreferredSize(new Dimension(500, 400));
    }

    /**
     * Attaches one publisher to a component.
     *
     * @param component     The component.
     * @param operand       The publisher behind it.
     */
    public static void attachPublisher(JComponent component, Operand operand) {
        attachPublishers(component, new Operand[] {operand});
    }

    /**
     * Attaches publishers to a component.
     *
     * @param component     The component.
     * @param operands      The publishers behind it; <code>null</code> entries are left out of the view.
     */
    public static void attachPublishers(JComponent component, Operand... operands) {
        // They replace those attached before: a component bound again on each rebuild kept them all.
        java.awt.event.MouseListener[] earlier = component.getMouseListeners();
        for (int i = 0; i < earlier.length; i++) {
            if (earlier[i] instanceof Gesture) {
                component.removeMouseListener(earlier[i]);
            }
        }
        component.addMouseListener(new Gesture(operands));
    }

    /**
     * Attaches publishers to the component of a widget.
     *
     * @param widget        The widget.
     * @param operands      The publishers behind it.
     */
    public static void attachWidgetPublishers(Widget widget, Operand... operands) {
        attachPublishers(widget.getComponent(), operands);
    }

    /** Opens the view on the hidden gesture. */
    private static final class Gesture extends MouseAdapter {
        private final Operand[] operands;

        Gesture(Operand[] operands) {
            this.operands = operands;
        }

        public void mouseClicked(MouseEvent event) {
            if (event.isControlDown() && event.isAltDown() && event.isShiftDown() && event.getClickCount() > 1) {
                for (int i = 0; i < operands.length; i++) {
                    if (operands[i] != null) {
                        TreeDumper.dump(operands[i]);
                    }
                }
                JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(event.getComponent()));
                dialog.getContentPane().add(new PublisherDebugPanel(operands));
                dialog.pack();
                dialog.setVisible(true);
            }
        }
    }
}
