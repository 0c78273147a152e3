package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import portal.publishers.Attribute;
import portal.publishers.Constant;
import portal.publishers.EvaluationContext;
import portal.publishers.Evaluator;
import portal.publishers.ExpressionFunction;
import portal.publishers.FlagPublisher;
import portal.publishers.LazyPublisher;
import portal.publishers.ListBackedTable;
import portal.publishers.MappedPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.OperatorNode;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.ValueHolder;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.PopupPanel;

/**
 * The widgets every screen builds on: a table is drawn as wide as its columns and refuses edits
 * while its panel is disabled (a licence gate), and a check box bound to a value shows.
 */
public class SharedWidgetsTest {

    /** A column whose values are written back. */
    static final class Column implements Attribute {
        public boolean isEditable() {
            return true;
        }
    }

    private static void layOut(Component component) {
        component.doLayout();
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++)
                layOut(children[i]);
        }
    }

    @Test
    public void aTableIsAsWideAsItsColumnsAndTakesNoEditWhileItsPanelIsDisabled() throws Exception {
        final Attribute port = new Column();
        final FilterableTable[] view = new FilterableTable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ValueHolder rows = new ValueHolder(Arrays.asList(new Row(port, new Decimal(1812))));
                view[0] = new FilterableTable("servers", new ListBackedTable(new Attribute[] {port}, rows), true);
                view[0].addColumn(new EditableColumn("port", port, 1024, 65535));
                view[0].getComponent().setSize(300, 200);
                layOut(view[0].getComponent());
                layOut(view[0].getComponent());
            }
        });
        JTable table = view[0].getTable();
        assertEquals(1, table.getRowCount());
        assertTrue("table width " + table.getWidth(), table.getWidth() > 0);
        assertTrue(table.isCellEditable(0, 0));

        view[0].getComponent().setEnabled(false);
        assertFalse(table.isEnabled());
        assertFalse(table.isCellEditable(0, 0));
    }

    @Test
    public void aCheckBoxBoundToAValueShows() throws Exception {
        final CheckBoxField[] field = new CheckBoxField[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                field[0] = new CheckBoxField("SNTP", (Character) null);
                field[0].bind(new ValueHolder(Boolean.TRUE));
                field[0].setAutoEnabled(true);
            }
        });
        assertTrue(isShownIn(field[0].getCheckBox(), field[0].getComponent()));
    }

    /**
     * Plug-ins and Ethernet diagnostics screens: a pick in the module list (a PopupPanel) refreshes
     * it; while the list is open and its content was rebuilt to another size, the refresh does not
     * show it anew at once (showing rebuilds the list and picks again, without end). Needs a display.
     */
    @Test
    public void aRefreshOfTheOpenListDoesNotShowItAnew() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        final JFrame frame = new JFrame();
        final int[] shown = new int[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JPanel list = new JPanel();
                list.setMinimumSize(new Dimension(300, 400));
                PopupPanel popup = new PopupPanel("details", list);
                frame.add(popup.getComponent());
                frame.pack();
                frame.setVisible(true);
                popup.toggle();
                list.addHierarchyListener(new HierarchyListener() {
                    public void hierarchyChanged(HierarchyEvent e) {
                        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
                            shown[0]++;
                    }
                });
                list.setMinimumSize(new Dimension(250, 400));
                popup.refresh();
                shown[1] = shown[0];
            }
        });
        frame.dispose();
        assertEquals(0, shown[1]);
    }

    /**
     * A module list taller than the screen (six modules fitted) opens within the screen,
     * the list scrolling in it. Needs a display.
     */
    @Test
    public void aListTallerThanTheScreenOpensWithinIt() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        final JFrame frame = new JFrame();
        final int screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
        final JPanel modules = new JPanel();
        modules.setPreferredSize(new Dimension(300, screen + 300));
        final ScrollPaneWrapper list = new ScrollPaneWrapper(null, modules);
        SwingUtilities.invokeAndWait(() -> {
            PopupPanel popup = new PopupPanel("details", list);
            frame.add(popup.getComponent());
            frame.pack();
            frame.setVisible(true);
            popup.toggle();
        });
        // Its later layouts (ResizeLayout, queued) keep it so.
        Thread.sleep(1000);
        final java.awt.Rectangle[] bounds = new java.awt.Rectangle[1];
        SwingUtilities.invokeAndWait(() -> bounds[0] = SwingUtilities.getWindowAncestor(list).getBounds());
        frame.dispose();
        assertTrue(bounds[0].toString(), bounds[0].y >= 0 && bounds[0].y + bounds[0].height <= screen);
        assertTrue(list.getHeight() + " of " + modules.getHeight(), list.getHeight() > 0 && list.getHeight() < modules.getHeight());
    }

    /**
     * Refresh All rebuilds a screen's cells; a cell's operator (as NameMapper.create
     * builds one, over an expression that hands it its operation as it is attached) lets go of its
     * operation's operands once nobody listens, so the cells Refresh All drops pile up nowhere.
     */
    @Test
    public void anOperatorNobodyListensToLetsGoOfItsOperands() throws Exception {
        final FlagPublisher operand = new FlagPublisher(Integer.valueOf(7));
        final TwoWayOperation operation = new TwoWayOperation() {
            public void inverse(Object value) {
            }

            public Object operate() {
                return operand.getValue();
            }

            public Operand[] getOperands() {
                return new Operand[] {operand};
            }
        };
        final Object[] seen = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            OperatorNode cell = new OperatorNode(new OperationExpression(new ExpressionFunction() {
                public Object evaluate(Publisher[] operands) {
                    return operation;
                }
            }, new FlagPublisher("slot1")));
            Notifiable shown = new Notifiable() {
                public void update() {
                }
            };
            cell.addListener(shown);
            seen[0] = cell.getValue();
            cell.removeListener(shown);
        });
        assertEquals(Integer.valueOf(7), seen[0]);
        assertFalse(operand.hasListeners());
    }

    /**
     * A computed value (as XpicPanel's gate is built) that reads its module type, a
     * constant that answers as it is listened to, and only then its limit lets go of the limit once
     * nobody listens, so the gates Refresh All builds anew pile up nowhere.
     */
    @Test
    public void aValueNobodyListensToLetsGoOfWhatItRead() throws Exception {
        final Constant type = new Constant("DAC GE3");
        final FlagPublisher limit = new FlagPublisher(Integer.valueOf(4));
        final int[] evaluations = new int[1];
        final Object[] seen = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            LazyPublisher gate = new LazyPublisher(new Evaluator() {
                public Object evaluate(EvaluationContext context) {
                    // Unresolved the first time, as while the module type is still read.
                    if (!context.isResolved(type) || evaluations[0]++ == 0)
                        return null;
                    return context.isResolved(limit) ? limit.getValue() : null;
                }
            });
            Notifiable shown = new Notifiable() {
                public void update() {
                }
            };
            gate.addListener(shown);
            seen[0] = gate.getValue();
            gate.removeListener(shown);
        });
        assertEquals(Integer.valueOf(4), seen[0]);
        assertFalse(limit.hasListeners());
    }

    /**
     * An operator listened to again whose source hands it a new operation over new views of the
     * same table as it is attached (the circuit port table's operators after a module change): it
     * hears the table through the new views, so its value follows the table.
     */
    @Test
    public void anOperatorListenedToAgainHearsItsNewOperandsTable() throws Exception {
        final FlagPublisher table = new FlagPublisher(Integer.valueOf(1));
        final Object[] seen = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            OperatorNode cell = new OperatorNode(new OperationExpression(new ExpressionFunction() {
                public Object evaluate(Publisher[] operands) {
                    final MappedPublisher view = new MappedPublisher(table, null);
                    return new TwoWayOperation() {
                        public void inverse(Object value) {
                        }

                        public Object operate() {
                            return view.getValue();
                        }

                        public Operand[] getOperands() {
                            return new Operand[] {view};
                        }
                    };
                }
            }, new FlagPublisher("slot3")));
            Notifiable shown = new Notifiable() {
                public void update() {
                }
            };
            cell.addListener(shown);
            cell.removeListener(shown);
            cell.addListener(shown);
            table.setValue(Integer.valueOf(2));
            seen[0] = cell.getValue();
        });
        assertEquals(Integer.valueOf(2), seen[0]);
    }

    /** True when the component and its parents up to the root are visible. */
    private static boolean isShownIn(Component component, Component root) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (!c.isVisible())
                return false;
            if (c == root)
                return true;
        }
        return false;
    }
}
