package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import wmt.common.components.RouteTableView;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;

/**
 * The static route table of the networking settings: the routes (network, mask, interface,
 * gateway, status) with insert, delete, cut, copy and paste, and below them the default gateway:
 * whether it is on, its interface and, for an interface that needs one, its next hop.
 */
public final class StaticRoutePanel extends BasePanel {
    private static final ModelDescriptor routesKey = new ModelDescriptor(ComponentId.ipRoutingModel, ProtectionType.LEVEL_A);
    private static final ModelDescriptor viewKey = new ModelDescriptor(ComponentId.ipRoutingViewModel, ProtectionType.LEVEL_A);
    private static final ModelDescriptor[] keys = { routesKey, viewKey };
    private static final LocalizedString defaultGatewayText = new LocalizedString("DEFAULT_GATEWAY_LABEL");
    /** The status column of the route view: true while the row's route is valid. */
    private static final int STATUS_COLUMN = 4;

    private final ComponentValidityGroup group = new ComponentValidityGroup();
    private final EditableTable routeTable = new EditableTable(true);
    private final ScrollContainer tablePane = new ScrollContainer();
    private final JButton insertButton = new JButton(Messages.ADD_BUTTON.getText(false));
    private final JButton deleteButton = new JButton(Messages.REMOVE_BUTTON.getText(false));
    private final JButton cutButton = new JButton(AttributeKeys.CUT.getText(false));
    private final JButton copyButton = new JButton(AttributeKeys.COPY.getText(false));
    private final JButton pasteButton = new JButton(AttributeKeys.PASTE.getText(false));
    final JCheckBox defaultGatewayCheckBox = new JCheckBox(defaultGatewayText.getText(false));
    private final JLabel interfaceLabel = new JLabel(AttributeKeys.INTERFACE_LABEL.getText(false));
    final JComboBox defaultGatewayInterface = new JComboBox();
    private final JLabel nextHopLabel = new JLabel(AttributeKeys.GATEWAY_LABEL.getText(false));
    private final KeyboardPanel nextHopField = new KeyboardPanel(FilterType.INCLUDE);
    /** Whether every route of the table is valid, asked of the route view by (column, row). */
    private final CellPredicate routeValid = new IndexPairFilter(this);
    /** The route table model: its default gateway. */
    DisplayControl presenter;
    /** The table view of the routes. */
    RouteTableView model;
    /** Set while the widgets are filled from the models, so their listeners write nothing back. */
    private boolean updating;
    /** The interfaces and the default route the widgets show, once they were filled. */
    private SortableItem[] shownInterfaces;
    private RouteData shownRoute;
    private boolean gatewayShown;

    public StaticRoutePanel() {
        JButton[] buttons = { insertButton, deleteButton, cutButton, copyButton, pasteButton };
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].addActionListener(new StaticRouteButtonListener(this));
            buttonPanel.add(buttons[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
            group.addComponent(buttons[i]);
        }
        buttonPanel.add(new SpacerPanel(), new GridBagConstraints(buttons.length, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        defaultGatewayCheckBox.addActionListener(new CheckBoxToggleListener(this));
        defaultGatewayInterface.addActionListener(new ComboChangeListener(this));
        nextHopField.addListener(new RefreshHandler(this));
        interfaceLabel.setLabelFor(defaultGatewayInterface);
        nextHopLabel.setLabelFor(nextHopField);
        routeTable.getTableHeader().setReorderingAllowed(false);
        routeTable.setName("StaticRouteTable");
        tablePane.setPreferredSize(new Dimension(60, 60));
        tablePane.getViewport().add(routeTable);
        group.addComponent(routeTable);
        group.addComponent(tablePane);
        group.addComponent(buttonPanel);
        group.addComponent(defaultGatewayCheckBox);
        group.addComponent(interfaceLabel);
        group.addComponent(defaultGatewayInterface);
        group.addComponent(nextHopLabel);
        group.addComponent(nextHopField);
        // Hidden until both models report themselves valid.
        group.setVisibleState(false);
        JPanel gatewayPanel = new JPanel(new GridBagLayout());
        gatewayPanel.add(defaultGatewayCheckBox, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        gatewayPanel.add(interfaceLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 6), 0, 0));
        gatewayPanel.add(defaultGatewayInterface, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        gatewayPanel.add(nextHopLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        gatewayPanel.add(nextHopField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        add(tablePane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(gatewayPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    protected final ModelDescriptor[] createComponents() {
        return keys;
    }

    public final void onUpdate(ModelSet set) {
        presenter = (DisplayControl) set.getModel(routesKey);
        model = (RouteTableView) set.getModel(viewKey);
        Preconditions.requireNonNull(presenter, model);
        dispatch(set);
    }

    public final void onModelChange(ModelChangeSource source, ParameterEvent event) {
        boolean valid = model.isModelValid() && presenter.isModelValid();
        group.setVisibleState(valid);
        if (!valid) {
            return;
        }
        if (routeTable.getModel() != model.getTableModel()) {
            routeTable.setModel(model.getTableModel());
            routeTable.setSelectionModel(model.getSelectionModel());
            source = model;
        }
        if (source == model) {
            // The interface choices follow the interfaces of the terminal, so the editors are set anew.
            for (int i = 0; i < STATUS_COLUMN; i++) {
                TableColumn column = routeTable.getColumnModel().getColumn(i);
                ValueChangeListener2 editor = model.getCellRenderer(i);
                if (editor instanceof ChoiceOptions) {
                    column.setCellEditor(new ComboBoxCellEditor(((ChoiceOptions) editor).getChoices()));
                } else if (editor instanceof ValidationWrapper) {
                    FilterType filter = ((ValidationWrapper) editor).getValidation();
                    column.setCellRenderer(new ValidationCellRenderer(filter, false));
                    column.setCellEditor(new ValueCellEditor(filter));
                }
            }
        }
        if (source == presenter || !gatewayShown) {
            showDefaultGateway();
        }
        updateInsertButton();
    }

    /**
     * Fills the default gateway widgets from the route table. The interface chosen is kept while
     * the default route stays as it was, so a choice not yet written (a next hop still to type) is
     * not lost to another change of the table.
     */
    private void showDefaultGateway() {
        updating = true;
        try {
            defaultGatewayCheckBox.setSelected(presenter.getSelected());
            SortableItem[] interfaces = presenter.getLabels();
            if (!Arrays.equals(interfaces, shownInterfaces)) {
                Object chosen = defaultGatewayInterface.getSelectedItem();
                defaultGatewayInterface.setModel(new DefaultComboBoxModel(interfaces));
                if (chosen != null) {
                    defaultGatewayInterface.setSelectedItem(chosen);
                }
                shownInterfaces = interfaces;
            }
            RouteData route = presenter.getSettings();
            boolean routeChanged = !gatewayShown || !Objects.equals(route, shownRoute);
            if (route != null && routeChanged) {
                defaultGatewayInterface.setSelectedItem(route.getIface());
            }
            SortableItem selected = (SortableItem) defaultGatewayInterface.getSelectedItem();
            boolean needsHop = selected != null && selected.getDescriptor().isDefault();
            if (routeChanged) {
                showNextHop(route, needsHop);
            }
            shownRoute = route;
            gatewayShown = true;
            updateNextHopDefault(needsHop);
            group.setComponentEnabled(defaultGatewayInterface, presenter.getSelected());
            group.setComponentEnabled(interfaceLabel, presenter.getSelected());
        } finally {
            updating = false;
        }
    }

    /**
     * A route is inserted or pasted only while every route of the table is valid; paste also needs
     * a route cut or copied before.
     */
    final void updateInsertButton() {
        if (model == null || !model.isModelValid()) {
            return;
        }
        boolean complete = true;
        for (int row = 0; row < model.getTableModel().getRowCount(); row++) {
            complete = complete && routeValid.test(STATUS_COLUMN, row);
        }
        group.setComponentEnabled(insertButton, complete);
        group.setComponentEnabled(pasteButton, complete && model.canPaste());
    }

    /** The next hop is edited only for an on default gateway over an interface that needs one. */
    final void updateNextHopDefault(boolean needsHop) {
        boolean enabled = needsHop && defaultGatewayCheckBox.isSelected();
        group.setComponentEnabled(nextHopLabel, enabled);
        group.setComponentEnabled(nextHopField, enabled);
    }

    /** Shows the default route's next hop, or none when the interface needs none. */
    private void showNextHop(RouteData route, boolean needsHop) {
        nextHopField.setValue(route != null && needsHop ? route.getGateway() : IpAddress.fromString("0.0.0.0"));
    }

    /**
     * Writes the chosen interface and next hop as the default route, when the default gateway is
     * on and the next hop suits the interface.
     */
    private void applyDefaultGateway() {
        SortableItem iface = (SortableItem) defaultGatewayInterface.getSelectedItem();
        if (updating || presenter == null || iface == null || !presenter.getSelected()) {
            return;
        }
        IpAddress hop = nextHopField.getValue();
        String label = hop == null ? "0.0.0.0" : hop.toString();
        if (presenter.hasLabel(iface, label)) {
            presenter.setLabel(iface, label);
        }
    }

    /**
     * The route view's copyRoute takes the route out onto its clipboard (cut) and its cutRoute
     * copies it there (copy).
     */
    private void onButton(ActionEvent event) {
        if (updating || model == null) {
            return;
        }
        onClose();
        Object source = event.getSource();
        if (source == insertButton) {
            model.clearRoutes();
        } else if (source == deleteButton) {
            model.deleteRoute();
        } else if (source == cutButton) {
            model.copyRoute();
        } else if (source == copyButton) {
            model.cutRoute();
        } else if (source == pasteButton && model.canPaste()) {
            model.pasteRoute();
        }
        updateInsertButton();
    }

    protected final void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);
        group.setEnabledState(enabled);
        if (enabled) {
            updateInsertButton();
        }
    }

    public final void onClose() {
        group.applyAll();
        super.onClose();
    }

    static void access$700(StaticRoutePanel panel, ActionEvent event) {
        panel.onButton(event);
    }

    static void access$1400(StaticRoutePanel panel, RouteData route, boolean needsHop) {
        if (!panel.updating) {
            panel.showNextHop(route, needsHop);
        }
    }

    static void access$1600(StaticRoutePanel panel) {
        panel.applyDefaultGateway();
    }
}
