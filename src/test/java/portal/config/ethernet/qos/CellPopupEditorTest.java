package portal.config.ethernet.qos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import portal.publishers.Constant;
import portal.publishers.FlagPublisher;
import portal.publishers.NamedAttribute;
import portal.publishers.Publisher;
import unnamed.PreferenceStore;
import unnamed.TableCellRef;
import wmt.common.framework.ModuleType;

/**
 * GEv3 policers: a cell's "..." button (the editor column PolicerPanel adds) opens the popup
 * editor on that cell, with the cell's value loaded.
 */
public class CellPopupEditorTest {

    @Test(timeout = 60000)
    public void theButtonOpensTheEditorOnItsCell() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final Preferences root = Preferences.userRoot().node("cell-popup-editor-test");
        final JFrame frame = new JFrame();
        final Object[] loaded = new Object[2];
        try {
            final CellPopupEditor[] editor = new CellPopupEditor[1];
            SwingUtilities.invokeAndWait(() -> {
                PreferenceStore store = new PreferenceStore(root, PolicerSettings.FACTORY);
                JTable table = new JTable(new DefaultTableModel(new Object[][] {{"1", PolicerSettings.DISABLED}}, new Object[] {"port", "policer"}));
                editor[0] = new CellPopupEditor("policer", new NamedAttribute("policer", true), store,
                    new Constant(ModuleType.DAC_GE3), new DefaultListCellRenderer(), new CellEditorModel() {
                        private final JLabel component = new JLabel("editor");
                        private final FlagPublisher value = new FlagPublisher();

                        public JComponent getComponent() {
                            return component;
                        }

                        public void setValue(Object cell, TableCellRef ref) {
                            loaded[0] = cell;
                            loaded[1] = ref;
                        }

                        public Publisher getPublisher() {
                            return value;
                        }

                        public Object getValue() {
                            return PolicerSettings.DISABLED;
                        }

                        public String getLabel() {
                            return "policer";
                        }

                        public Map getChoices() {
                            return new HashMap();
                        }

                        public void select(Object entry) {
                        }
                    }, table);
                table.getColumnModel().getColumn(1).setCellEditor(editor[0].getSelection().getCellEditor());
                frame.add(new JScrollPane(table));
                frame.pack();
                frame.setVisible(true);
                table.editCellAt(0, 1);
                ((AbstractButton) table.getEditorComponent()).doClick();
            });
            SwingUtilities.invokeAndWait(() -> {
                assertTrue(CellPopupEditor.isPopupVisible(editor[0]));
                assertEquals(PolicerSettings.DISABLED, loaded[0]);
                assertEquals(1, ((TableCellRef) loaded[1]).getColumn());
            });
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
            root.removeNode();
        }
    }
}
