package portal.config.circuits;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;

import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.ExpressionFunction;
import portal.publishers.Operand;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.ValueHolder;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.PopupPanel;

import unnamed.Notifiable;
import unnamed.CircuitColumn;
import unnamed.RendererColumn;
import unnamed.CellOptionSource;
import unnamed.FilterableTable;
import unnamed.LocalizedString;
import unnamed.Scope;

/**
 * The circuit editor used when connections are edited within a single context: a chooser of the
 * bus endpoint, the table of its circuits and the buttons that reorder, join, split and edit them.
 */
final class CircuitEditorPanel implements CircuitEditor
{
    /** The view that owns this editor; it holds the circuit table and the current selection. */
    final CircuitConfigView provider;
    /** The scope the circuit rows are built from. */
    final Scope session;
    /** The selected bus endpoint ({@link CircuitEndpoint}). */
    final Publisher state;
    /** The circuit rows of the selected connectable. */
    ColumnTable rowSet;
    /** The flag that, while readable and false, hides the editing controls. */
    final Publisher dataSource;
    final FilterableTable table = new FilterableTable();
    final JButton upButton = new JButton(new LocalizedString("CIRC_MOVE_UP").text());
    final JButton downButton = new JButton(new LocalizedString("CIRC_MOVE_DOWN").text());
    final JButton removeButton = new JButton(new LocalizedString("CIRC_CONNECT_ALL").text());
    final JButton connectButton = new JButton(new LocalizedString("CIRC_CONNECT").text());
    final JButton editButton = new JButton(new LocalizedString("CIRC_EDIT").text());
    final JLabel statusLabel = new JLabel(new LocalizedString("CIRC_NOT_EDITABLE").text());
    final ComboField rightField;
    final JPanel contentPanel = new JPanel(new BorderLayout(6, 6));
    final RangeTablePanel startSelector = new RangeTablePanel(new SplitAction(this, true));
    final RangeTablePanel endSelector = new RangeTablePanel(new SplitAction(this, false));
    /** Updates the buttons from the rows and the table selection; built on the first refresh. */
    CircuitButtonsUpdater controller;
    private final FlagPublisher unconnected = new FlagPublisher();
    private final JPanel root = new JPanel(new BorderLayout(6, 6));
    private final JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
    /** Opens the circuit dialog for the selected bus endpoint. */
    private final DialogLauncher launcher;

    /**
     * @param view the circuit view
     * @param scope the configuration scope
     * @param endpoints the list of bus endpoints to choose from
     * @param editableFlag the flag that tells whether the circuits may be edited
     * @param initial the endpoint selected at first, or null
     */
    CircuitEditorPanel(CircuitConfigView view, Scope scope, Publisher endpoints, Publisher editableFlag,
                       CircuitEndpoint initial)
    {
        provider = view;
        session = scope;
        dataSource = editableFlag;
        state = new ValueHolder(initial);
        rightField = new ComboField(new LocalizedString("CIRC_BUS").text(), endpoints, state);
        rightField.setRenderer(new EndpointCellRenderer());

        // The dialog offers the endpoints that fit the chosen one (ConnectableSelector), with the
        // port count of each connectable, the bus limit of the chosen one, the free ports of each
        // and the terminal's line standard.
        final Publisher limits = CircuitSupport.buildSynchEntries(scope);
        final Publisher freePorts = new CircuitPublisher(this, new FreePorts(view.getPublisher(), limits),
                view.getPublisher(), limits);
        final ConnectableSelector candidates = new ConnectableSelector(endpoints, state, freePorts);
        final Publisher connectable = new CircuitPublisher(this, new ConnectableSupplier(this), state);
        launcher = new DialogLauncher(this, candidates.createPublisher(), limits,
                CircuitAllocator.getTotals(scope, connectable), freePorts, CircuitSupport.buildKeyRoute(scope));
        editButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                table.stopEditing();
                final Operand[] operands = launcher.getOperands();
                for (int i = 0; i < operands.length; i++)
                    if (operands[i] == null || !operands[i].hasValue())
                        return;
                launcher.run();
            }
        });
        editButton.setEnabled(false);
        removeButton.setEnabled(false);

        // The circuits of the chosen endpoint: name, its ports, the far end (none deletes the
        // circuit) and the far end's ports.
        table.addColumn(new RendererColumn(new LocalizedString("CIRC_NAME").text(), CircuitAllocator.sizeKey,
                new DefaultTableCellRenderer()));
        table.addColumn(new CircuitColumn(new LocalizedString("CIRC_PORTS").text(), CircuitAllocator.rangeKey,
                table.getTable(), true, true));
        table.addColumn(new CircuitTable(new NoneFirst(candidates), new LocalizedString("CIRC_REMOTE").text(),
                CircuitAllocator.connectableKey, new Object[0], new Constant(Boolean.TRUE)));
        table.addColumn(new CircuitColumn(new LocalizedString("CIRC_REMOTE_PORTS").text(),
                CircuitAllocator.adjustedRangeKey, table.getTable(), true, true));

        upButton.addActionListener(new MoveUpListener(this));
        downButton.addActionListener(new MoveDownListener(this));
        connectButton.addActionListener(new SelectionActionListener(this));
        removeButton.addActionListener(new ResetListener(this));
        table.getTable().getSelectionModel().addListSelectionListener(new SelectionListener(this));

        buttons.add(upButton);
        buttons.add(downButton);
        buttons.add(connectButton);
        buttons.add(removeButton);
        buttons.add(editButton);
        final JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        contentPanel.add(table.getComponent(), BorderLayout.CENTER);
        contentPanel.add(east, BorderLayout.EAST);

        final JPanel north = new JPanel(new BorderLayout(6, 6));
        north.add(rightField.getComponent(), BorderLayout.WEST);
        north.add(statusLabel, BorderLayout.CENTER);
        root.add(north, BorderLayout.NORTH);
        root.add(contentPanel, BorderLayout.CENTER);

        state.addListener(new CircuitMerger(this));
        final EditorReadOnlyUpdater visibility = new EditorReadOnlyUpdater(this, buttons);
        dataSource.addListener(visibility);
        visibility.update();
    }

    /** The indices of all rows of the table, in order. */
    static int[] indexRange(ColumnTable rows)
    {
        if (rows == null)
            return new int[0];
        final int[] indices = new int[rows.getRowCount()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i;
        return indices;
    }

    public JComponent getComponent()
    {
        return root;
    }

    public JComponent getCanvas()
    {
        return table.getTable();
    }

    /**
     * Shows the given circuit rows; the button updater is built on the first call, when the view's
     * lock flag exists.
     */
    public void refresh(Scope scope, ColumnTable circuits, CircuitConnectable connectable)
    {
        rowSet = circuits;
        table.setDataSource(circuits);
        if (controller == null)
        {
            final PopupPanel details = new PopupPanel(new LocalizedString("CIRC_DETAILS").text(), new JLabel());
            final JPanel ranges = new JPanel(new GridLayout(1, 2, 4, 4));
            ranges.add(startSelector.table);
            ranges.add(endSelector.table);
            final PopupPanel rangePanel = new PopupPanel(new LocalizedString("CIRC_SPLIT").text(), ranges);
            buttons.add(details.getComponent());
            buttons.add(rangePanel.getComponent());
            // The updater's join button is the one that joins all runs of circuits (hasGroups over
            // every row, as ResetListener joins them).
            controller = new CircuitButtonsUpdater(this, provider, table, provider.lockPublisher, details,
                    downButton, connectButton, upButton, removeButton, rangePanel, startSelector, endSelector,
                    unconnected);
        }
        controller.setModel(circuits);
        editButton.setEnabled(circuits != null);
    }

    /**
     * True while the editing flag is readable and false: then every row counts as fixed.
     */
    public boolean isEnabled()
    {
        return dataSource.hasValue() && !((Boolean) dataSource.getValue()).booleanValue();
    }

    /**
     * Takes the port chosen in the start or end selector out of the selected circuit's range.
     */
    private static final class SplitAction implements Notifiable
    {
        private final CircuitEditorPanel editor;
        private final boolean start;

        SplitAction(CircuitEditorPanel editor, boolean start)
        {
            this.editor = editor;
            this.start = start;
        }

        public void update()
        {
            final int selected = editor.table.getTable().getSelectedRow();
            final RangeTablePanel selector = start ? editor.startSelector : editor.endSelector;
            if (selected < 0 || selector.selectedRow < 0)
                return;
            final Row row = new Row(editor.rowSet, selected);
            RangeSplitter.splitAt(editor.provider.getPublisher(), (Integer) row.get(CircuitAllocator.indexKey),
                    selector.selectedRow);
        }
    }

    /**
     * The ports of each connectable of the terminal that no circuit takes: a map of
     * {@link CircuitConnectable} to a sorted set of port numbers, from 1 to its port count.
     */
    private static final class FreePorts implements ExpressionFunction
    {
        private final ColumnTable circuits;
        private final Publisher limits;

        FreePorts(ColumnTable circuits, Publisher limits)
        {
            this.circuits = circuits;
            this.limits = limits;
        }

        public Object evaluate(Publisher[] operands)
        {
            final Map used = CircuitTableLayout.getAllocations(circuits);
            final Map free = new HashMap();
            for (Iterator i = ((Map) limits.getValue()).entrySet().iterator(); i.hasNext();)
            {
                final Map.Entry entry = (Map.Entry) i.next();
                final Set ports = new TreeSet();
                for (int port = 1; port <= ((Integer) entry.getValue()).intValue(); port++)
                    ports.add(Integer.valueOf(port));
                if (used.get(entry.getKey()) != null)
                    ports.removeAll((Set) used.get(entry.getKey()));
                free.put(entry.getKey(), ports);
            }
            return free;
        }
    }

    /** The far ends a circuit row may take: none (which deletes the circuit), then the candidates. */
    private static final class NoneFirst implements CellOptionSource
    {
        private final ConnectableSelector candidates;

        NoneFirst(ConnectableSelector candidates)
        {
            this.candidates = candidates;
        }

        public Object[] fetchRows(int column, int row)
        {
            final Object[] rows = candidates.fetchRows(column, row);
            final Object[] result = new Object[rows.length + 1];
            result[0] = CircuitEndpoint.makeNone(false);
            System.arraycopy(rows, 0, result, 1, rows.length);
            return result;
        }
    }
}
