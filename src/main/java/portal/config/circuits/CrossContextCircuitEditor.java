package portal.config.circuits;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.ValueHolder;

import unnamed.Notifiable;
import unnamed.CircuitViewModel;
import unnamed.FilterableTable;
import unnamed.LocalizedString;
import unnamed.Scope;

/**
 * The circuit editor used when connections are edited across contexts: the circuits of the
 * selected connectable and the list of unassigned connectors it can be joined to.
 */
final class CrossContextCircuitEditor implements CircuitEditor
{
    /** The view that owns this editor. */
    final CircuitConfigView circuitView;
    /** The circuit model of the scope. */
    final CircuitViewModel model;
    /** The values the connection drawing reads. */
    final Map variables = new HashMap();
    /** Values the circuit view hands back, by key. */
    final Map circuitState = new HashMap();
    /** True while the circuits may be edited. */
    final Publisher editable;
    /** All bus connectors ({@link CircuitEndpoint}s). */
    final Publisher allConnectors;
    /** The connectors whose module is neither assigned nor reserved. */
    final Publisher visibleConnectors;
    /** The chosen connector. */
    final Publisher selectedConnector = new ValueHolder(null);
    final JButton connectButton = new JButton(new LocalizedString("CIRC_CONNECT").text());
    private final FilterableTable table = new FilterableTable();
    private final DefaultListModel connectorItems = new DefaultListModel();
    private final JList connectorList = new JList(connectorItems);
    private final JPanel root = new JPanel(new BorderLayout(6, 6));

    /**
     * @param view the circuit view
     * @param scope the configuration scope
     * @param connectors the list of bus connectors
     * @param editableFlag true while the circuits may be edited
     * @param filter holds the {@link ConnectableKey} of the connector to select, or null
     */
    CrossContextCircuitEditor(CircuitConfigView view, Scope scope, Publisher connectors, Publisher editableFlag,
                  ValueHolder filter)
    {
        circuitView = view;
        model = CircuitViewModel.forContext(scope);
        editable = editableFlag;
        allConnectors = connectors;
        visibleConnectors = new OperationExpression(new VisibleConnectors(new UnassignedFilter(this)), allConnectors);
        connectButton.setEnabled(false);
        connectorList.setCellRenderer(new EndpointCellRenderer());

        visibleConnectors.addListener(new ListRefresh(this));
        connectorList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                if (!event.getValueIsAdjusting())
                    selectedConnector.setValue(connectorList.getSelectedValue());
            }
        });
        selectedConnector.addListener(new SelectionUpdater(this));
        if (filter != null)
            filter.addListener(new SelectionApplier(this, filter));

        final JPanel connectorPanel = new JPanel(new BorderLayout(6, 6));
        connectorPanel.add(new JScrollPane(connectorList), BorderLayout.CENTER);
        connectorPanel.add(connectButton, BorderLayout.SOUTH);
        root.add(table.getComponent(), BorderLayout.CENTER);
        root.add(connectorPanel, BorderLayout.EAST);
    }

    public JComponent getComponent()
    {
        return root;
    }

    public JComponent getCanvas()
    {
        return table.getTable();
    }

    public void refresh(Scope scope, ColumnTable circuits, CircuitConnectable connectable)
    {
        table.setDataSource(circuits);
    }

    /** True while the circuits may be edited and the view is not locked. */
    public boolean isEnabled()
    {
        return editable.hasValue() && ((Boolean) editable.getValue()).booleanValue() && !isLocked();
    }

    /** True while the view's lock flag is set. */
    boolean isLocked()
    {
        return circuitView.lockPublisher != null && Boolean.TRUE.equals(circuitView.lockPublisher.getValue());
    }

    /** Keeps the items of the connector list equal to the visible connectors. */
    private static final class ListRefresh implements Notifiable
    {
        private final CrossContextCircuitEditor owner;

        ListRefresh(CrossContextCircuitEditor owner)
        {
            this.owner = owner;
        }

        public void update()
        {
            owner.connectorItems.clear();
            if (!owner.visibleConnectors.hasValue())
                return;
            for (Object connector : (List) owner.visibleConnectors.getValue())
                owner.connectorItems.addElement(connector);
        }
    }

    /** The connectors of the list that the filter lets through. */
    private static final class VisibleConnectors implements ExpressionFunction
    {
        private final UnassignedFilter filter;

        VisibleConnectors(UnassignedFilter filter)
        {
            this.filter = filter;
        }

        public Object evaluate(Publisher[] operands)
        {
            final List result = new ArrayList();
            for (Object connector : (List) operands[0].getValue())
                if (filter.applies(connector))
                    result.add(connector);
            return result;
        }
    }
}
