/*
 * Groups several child hosts into one GridBagLayout panel and forwards host events to them. The
 * constructor combines the children's publishers and then lays the children out for Side.RIGHT;
 * addValueListener can be called again to rebuild the grid for either side, since it clears the
 * panel first. Mouse handlers, checked and visibility changes and framework initialization are
 * passed to every non-null child, and null slots are skipped throughout.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import portal.publishers.Publishers;

/**
 * Lays out the child hosts in a grid, wrapping after a fixed number of entries per row.
 */
public final class ComponentRowPanel implements CircuitItemHost {

    private final CircuitItemHost[] children;
    private final CircuitDisplayOptions options;
    private final JPanel contentPanel;
    private final JPanel titlePanel;
    private final FrameworkNode framework;
    private final Publisher publisher;
    /**
     * Set to 2 in the constructor, so each grid row holds two hosts.
     */
    private final int spacing;

    public ComponentRowPanel(FrameworkNode framework, CircuitItemHost[] children, int spacing, CircuitDisplayOptions options) {
        contentPanel = new JPanel(new GridBagLayout());
        titlePanel = new JPanel(new BorderLayout());
        this.framework = framework;
        this.spacing = 2;
        this.children = children;
        this.options = options;
        contentPanel.setOpaque(false);
        titlePanel.setOpaque(false);
        // The combined publisher is built once here, from whatever panels the children return at
        // this point.
        publisher = buildPublisher();
        // The initial layout uses Side.RIGHT; addValueListener shows where that puts each child.
        addValueListener(Side.RIGHT);
    }

    public final JComponent getComponent() {
        return contentPanel;
    }

    /** The hosts shown in this row, in the order given. */
    public final CircuitItemHost[] getHosts() {
        return children;
    }

    public final int getRowHeight() {
        return 0;
    }

    public final int getColumnWidth() {
        return 0;
    }

    /**
     * Rebuilds the grid: each host i gets two grid columns, a spacer column at x and the host at
     * x+1, and two grid rows, the host at y and a filler at y+1. x starts from i for LEFT or from
     * the reversed index for RIGHT, times 2, then wraps modulo 2*spacing; y is (i / spacing) * 2.
     * With three hosts and RIGHT: host 0 gives x 4 mod 4 = 0, y 0; host 1 gives x 2, y 0; host 2
     * gives x 0, y 2.
     */
    public final void addValueListener(Side side) {
        // The assert only runs with assertions enabled; any other side is laid out like RIGHT.
        assert side == Side.LEFT || side == Side.RIGHT;
        // Clearing first means repeated calls replace the layout rather than adding components
        // twice.
        contentPanel.removeAll();
        for (int i = 0; i < children.length; i++) {
            CircuitItemHost host;
            if ((host = children[i]) != null) {
                int x = (side == Side.LEFT ? i : children.length - i - 1) * 2;
                int y = 0;
                if (spacing > 0) {
                    x %= spacing << 1;
                    y = (i / spacing) << 1;
                }
                // Hosts in column x 0 get no spacer column to their left; the others get one whose
                // preferred width comes from options.getColumns().
                if (x != 0) {
                    JPanel spacer = new JPanel();
                    int spacerWidth = options.getColumns();
                    spacer.setPreferredSize(new Dimension(spacerWidth, 0));
                    contentPanel.add(
                            spacer,
                            new GridBagConstraints(
                                    x,
                                    y,
                                    1, 1,
                                    0.0D, 0.0D,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                            )
                    );
                }
                if (i == 0) {
                    // The first host takes all spare width (weightx 1) and spans three grid rows
                    // when the slot at index spacing, the first of the second row, exists but is
                    // null; otherwise it spans one. With four slots and children[2] null it spans
                    // 3.
                    int rightRowColSpan = spacing > 0 && spacing < children.length && children[spacing] == null ? 3 : 1;
                    contentPanel.add(
                            host.getComponent(),
                            new GridBagConstraints(
                                    x + 1,
                                    y,
                                    1, rightRowColSpan,
                                    1.0D, 0.0D,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                            )
                    );
                } else {
                    contentPanel.add(
                            host.getComponent(),
                            new GridBagConstraints(
                                    x + 1,
                                    y,
                                    1, 1,
                                    0.0D, 0.0D,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                            )
                    );
                    // Each host after the first gets a filler below it: while headers are shown
                    // its vertical padding is 135 when options.isSelected() and 110 otherwise;
                    // without headers, hosts in the first row get padding 2 and hosts in later
                    // rows get no filler.
                    if (options.showsHeader()) {
                        int spacerHeight = options.isSelected() ? 135 : 110;
                        contentPanel.add(
                                new SpacerPanel(),
                                new GridBagConstraints(
                                        x + 1,
                                        y + 1,
                                        1, 1,
                                        0.0D, 0.0D,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets(0, 0, 0, 0),
                                        0, spacerHeight
                                )
                        );
                    } else if (y == 0) {
                        contentPanel.add(
                                new SpacerPanel(),
                                new GridBagConstraints(
                                        x + 1,
                                        y + 1,
                                        1, 1,
                                        0.0D, 0.0D,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets(0, 0, 0, 0),
                                        0, 2
                                )
                        );
                    }
                }
            }
        }
    }

    public final void removeValueListener(Side side) {
    }

    public final void onCheckedChanged(boolean b) {
        for (int i = 0; i < children.length; i++) {
            CircuitItemHost host;
            if ((host = children[i]) != null)
                host.onCheckedChanged(b);
        }
    }

    public final void onVisibilityChanged(boolean b) {
        for (int i = 0; i < children.length; i++) {
            CircuitItemHost host;
            if ((host = children[i]) != null)
                host.onVisibilityChanged(b);
        }
    }

    /**
     * Replaces whatever titlePanel held with the given component in its center.
     */
    public final void setComponent(JComponent component) {
        titlePanel.removeAll();
        titlePanel.add(component, "Center");
    }

    /**
     * Adds the handler as both mouse and mouse-motion listener on the row panel, then on every
     * non-null child; onSizeChanged removes exactly these registrations.
     */
    public final void onStyleChanged(MouseHandler handler) {
        contentPanel.addMouseListener(handler);
        contentPanel.addMouseMotionListener(handler);
        for (int i = 0; i < children.length; i++) {
            CircuitItemHost child = children[i];
            if (children[i] != null)
                child.onStyleChanged(handler);
        }
    }

    public final void onSizeChanged(MouseHandler handler) {
        contentPanel.removeMouseListener(handler);
        contentPanel.removeMouseMotionListener(handler);
        for (int i = 0; i < children.length; i++) {
            CircuitItemHost child = children[i];
            if (children[i] != null)
                child.onSizeChanged(handler);
        }
    }

    public final NameLabelPanel getRenderSettings() {
        return null;
    }

    /**
     * Returns the first slot as stored, so this is null when the first child is null.
     */
    public final CircuitItemHost getParent() {
        return children[0];
    }

    /**
     * Copies the non-null hosts into a new array in order: a row of [a, null, b] gives [a, b],
     * whereas getHosts returns the raw array with its nulls.
     */
    public final CircuitItemHost[] getChildren() {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < children.length; i++)
            if (children[i] != null)
                arraylist.add(children[i]);

        return (CircuitItemHost[]) arraylist.toArray(new CircuitItemHost[0]);
    }

    public final Publisher getPanel() {
        return publisher;
    }

    /**
     * Null hosts and hosts whose getPanel returns null are left out of the combination.
     */
    private Publisher buildPublisher() {
        List operands = new ArrayList();
        CircuitItemHost[] hosts;
        int length = (hosts = children).length;
        for (int j = 0; j < length; j++) {
            CircuitItemHost host;
            if ((host = hosts[j]) == null)
                continue;
            Publisher childPublisher;
            if ((childPublisher = host.getPanel()) != null)
                operands.add(childPublisher);
        }

        // A host's panel publishes its map of widgets (CellPanel combines them), so the row
        // combines its children's maps into one.
        return portal.publishers.CombinedPublisher.of(operands);
    }

    /**
     * For each non-null host and each circuit type, the binder handles selection once for this
     * row's own framework node and once for each of that node's children, always passing the
     * framework argument alongside. Two hosts, three types and a node with four children give 2 ×
     * 3 × 5 = 30 calls.
     */
    public final void initialize(FrameworkNode framework, ObserverRegistry context, wmt.common.framework.CircuitType[] components) {
        CircuitItemHost[] hosts;
        int length = (hosts = children).length;
        for (int k = 0; k < length; k++) {
            CircuitItemHost host;
            if ((host = hosts[k]) == null)
                continue;
            for (int i1 = 0; i1 < components.length; i1++) {
                wmt.common.framework.CircuitType component = components[i1];
                options.getBinder().handleSelection(context, host, framework, component, this.framework);
                FrameworkNode[] frameworkChildren = this.framework.getChildren();
                for (int j1 = 0; j1 < frameworkChildren.length; j1++) {
                    FrameworkNode child = frameworkChildren[j1];
                    options.getBinder().handleSelection(context, host, framework, component, child);
                }
            }
        }
    }

    public final JComponent getEditor() {
        return null;
    }
}
