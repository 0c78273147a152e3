package unnamed;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import wmt.common.framework.ChannelModel;
import wmt.common.framework.LabeledIcon;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.PhysicalComponent;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The parts screen of a physical component: the terminal type, the component's module type and
 * the context it sits in, then every physical component the terminal reports fitted (the
 * modules and their outdoor units, physicalComponentsModel) with its location, description and
 * state.
 */
public final class PhysicalComponentPanel implements PanelProvider {

    private final JPanel panel = new JPanel(new GridBagLayout());

    /**
     * @param scope the component's scope
     * @param type  the module type at the component's primary location; null when none is known
     * @param state the session's terminal type and state
     */
    public PhysicalComponentPanel(final Scope scope, final ModuleType type, final ResourceState state) {
        PortalLookAndFeel.applyPaddingBorder(panel);
        panel.add(new JLabel(AttributeKeys.PARTS.getText(false)),
                  new GridBagBuilder(0, 0).setInsets(0, 0, 12, 0).build());
        panel.add(new JLabel(state.getDisplayName()), new GridBagBuilder(0, 1).setInsets(0, 0, 6, 0).build());
        panel.add(new JLabel(type == null ? "" : type.getLabel()),
                  new GridBagBuilder(0, 2).setInsets(0, 0, 6, 0).build());
        panel.add(new JLabel(scope.getContext().getName()), new GridBagBuilder(0, 3).setInsets(0, 0, 6, 0).build());
        panel.add(new Components(), new GridBagBuilder(0, 4).fillBothExpand().build());
    }

    public JPanel getPanel() {
        return panel;
    }

    /** The fitted physical components, a row each, as the physical components model counts them. */
    public static final class Components extends BasePanel {

        private static final ModelDescriptor descriptor =
            new ModelDescriptor(ComponentId.physicalComponentsModel, ProtectionType.LEVEL_A);
        final DefaultTableModel rows = new DefaultTableModel(new Object[] {
            AttributeKeys.MODULE_LABEL.getText(false), AttributeKeys.SLOT_LABEL.getText(false),
            AttributeKeys.DESCRIPTION.getText(false), AttributeKeys.STATUS_LABEL.getText(false) }, 0) {
            public boolean isCellEditable(final int row, final int column) {
                return false;
            }
        };
        private ChannelModel model;

        Components() {
            super.setLayout(new java.awt.BorderLayout());
            final JScrollPane pane = new JScrollPane(new JTable(rows));
            pane.setPreferredSize(new Dimension(600, 200));
            add(pane);
        }

        protected final ModelDescriptor[] createComponents() {
            return new ModelDescriptor[] {descriptor};
        }

        public final void onUpdate(final ModelSet modelSet) {
            this.model = (ChannelModel) modelSet.getModel(descriptor);
            this.dispatch(modelSet);
            fill();
        }

        public final void onModelChanged(final ModelChangeSource source, final ParameterEvent event) {
            if (source == this.model) {
                wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(new Runnable() {
                    public void run() {
                        fill();
                    }
                });
            }
        }

        final void fill() {
            rows.setRowCount(0);
            if (model == null) {
                return;
            }
            final PhysicalComponent[] fitted = model.count();
            for (int i = 0; i < fitted.length; i++) {
                final LabeledIcon state = model.getDetails(fitted[i].getPhysicalLocation());
                rows.addRow(new Object[] {fitted[i].getType().getLabel(), fitted[i].getPhysicalLocation().getLabel(),
                    fitted[i].getDescription(), state == null ? "" : state.getText()});
            }
        }
    }
}
