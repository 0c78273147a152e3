/*
 * Builds the circuit configuration widget: a root connection panel with a top row (size selector,
 * status label, usage progress) above a vertical split of the module list with its toolbar and the
 * editor component. The constructor switches between an aux variant and a wayside/TDM variant,
 * depending on whether AUX is among the given circuit types, and that flag picks the publishers,
 * labels and usage counters. Selections pass from setSelection to the presenter, which is a
 * cross-context or single-context editor according to the constructor flag. The input handler
 * links the drag tracker, the module list, the editor canvas and root, and is registered on the
 * selection group.
 */
package portal.config.circuits;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import unnamed.AutoFillPanel;
import unnamed.IncrementOperation;
import unnamed.Preconditions;
import unnamed.CircuitDisplayOptions;
import unnamed.Scope;
import unnamed.AttributeKeys;
import unnamed.SelectionGroup;
import unnamed.ObserverRegistry;
import unnamed.CircuitListPanel;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.ActionIcons;

/**
 * Circuit configuration panel.
 */
public final class CircuitConfigView implements portal.ui.widgets.Widget
{
    /**
     * Top row of root: size selector on the west, status label on the north, usage progress on the
     * east.
     */
    private final JPanel mainPanel = new JPanel(new BorderLayout(6, 6));
    /**
     * Upper side of the split; it holds the toolbar on the north and the scrolled module list in
     * the center.
     */
    private final JPanel busPanel = portal.ui.widgets.TimedActionPanel.createBorderPanel();
    private portal.ui.widgets.ProgressWidget connectionsInUse = new portal.ui.widgets.ProgressWidget("CIRC_BUS_CONNECTIONS_IN_USE");
    portal.ui.widgets.ComboField sizeSelector;
    /**
     * Chosen once in the constructor by crossContext; setSelection hands it each changed selection
     * through refresh.
     */
    private CircuitEditor presenter;
    Scope configuration;
    private final portal.ui.widgets.ComponentBinder scrollArea = new portal.ui.widgets.ComponentBinder();
    private final portal.publishers.Publisher busPublisher;
    final JLabel statusLabel = new JLabel();
    final unnamed.Applicability busView;
    private final portal.publishers.Publisher auxPublisher;
    /**
     * True when AUX is among the constructor's circuit types; it decides the root name, status
     * text, port kind, usage counters, size selector visibility and the bus returned by getBus.
     */
    private boolean auxMode;
    private portal.publishers.Publisher modulePublisher;
    private CircuitListPanel moduleView;
    private final portal.ui.widgets.ActionRow toolbar = new portal.ui.widgets.ActionRow();
    /**
     * Built with the inverse of crossContext and shared by root and the input handler; setReadOnly
     * forwards its flag here.
     */
    private final DragTracker modeControl;
    private final ConnectionPanel root;
    private final SelectionGroup tableModel = new SelectionGroup(AttributeKeys.CIRCUIT_SELECTION.format(false, new String[0]));
    /**
     * Last connectable given to setSelection, kept so that a repeated selection does not refresh
     * the presenter again.
     */
    private CircuitConnectable selection;
    private portal.publishers.BundleTable publisherSource;
    portal.publishers.Publisher lockPublisher;
    private portal.ui.widgets.ComponentBinder lockPanel = new portal.ui.widgets.ComponentBinder();
    CircuitInputHandler routeView;
    final boolean crossContext;

    /**
     * @param scope the configuration scope
     * @param crossContext whether connections may be edited across contexts
     * @param busTypes the circuit types shown
     */
    public CircuitConfigView(final Scope scope, final boolean crossContext, final CircuitType... busTypes)
    {
        // Created first because the root panel and, later, the input handler both take this
        // tracker.
        modeControl = new DragTracker(!crossContext);
        this.root = new ConnectionPanel(new BorderLayout(6, 6), modeControl);
        this.crossContext = crossContext;
        busView = new AnyStateFilter(busTypes);
        auxMode = AutoFillPanel.contains(CircuitType.AUX, busTypes);
        root.setName(auxMode ? "AuxCircuits" : AttributeKeys.CIRCUITS_VIEW_NAME.format(false, new String[0]));

        // Terminal-framework view of the scope, used for the flag source, module list, its context
        // filter, the input handler, the toolbar model and presenter refreshes; the other
        // publishers use the scope as given.
        configuration = scope.withFramework(ContextId.TERMINAL);

        publisherSource = CircuitSupport.fetchCircuits(scope);

        auxPublisher = CircuitSupport.buildFlagSource(configuration);

        // The bus list is derived from the bundle list: its last entry, the unconnected end that
        // CircuitPublisherFactory appends for the far ends, is no bus.
        busPublisher = new portal.publishers.OperationExpression(new BusList(), CircuitEndpoint.createBundleList(scope));
        // The status label shows while the flag is false.
        auxPublisher.addListener(new CircuitVisibilityTask(this, auxPublisher));

        // Cross-context editing uses CrossContextCircuitEditor; single-context editing uses
        // CircuitEditorPanel.
        if (this.crossContext)
            presenter = new CrossContextCircuitEditor(this, scope, busPublisher, auxPublisher, null);
        else
            presenter = new CircuitEditorPanel(this, scope, busPublisher, auxPublisher, null);

        statusLabel.setIcon(ActionIcons.STATUS.getIcon());
        statusLabel.setVisible(false);

        // Aux mode puts the AUX name first and the wayside name second in the status text; the
        // other mode swaps the two.
        if (auxMode)
            statusLabel.setText(AttributeKeys.BUS_STATUS_TEXT.format(false, new String[]
                    { CircuitType.AUX.getName(), CircuitType.WAYSIDE.getName() }));
        else
            statusLabel.setText(AttributeKeys.BUS_STATUS_TEXT.format(false, new String[]
                    { CircuitType.WAYSIDE.getName(), CircuitType.AUX.getName()
                    }));

        final List busList = Arrays.asList(busTypes);

        // connectTable supplies the size selector's choices, and keySet supplies its key route and
        // the wayside usage display.
        final portal.publishers.ColumnTable connectTable = CircuitSupport.buildRangeSource(scope);
        final portal.publishers.Publisher keySet = CircuitSupport.buildKeyRoute(scope);
        // The port kind follows the mode: AUX ports in aux mode, wayside ports otherwise.
        final portal.publishers.Publisher ports = CircuitSupport.buildForKindWithSource(scope, auxMode ? CircuitType.AUX : CircuitType.WAYSIDE);

        // Binds the port publisher to root, with a PortListListener built from this view and the
        // same ports.
        scrollArea.bind(ports, root, new PortListListener(this, ports));

        // The choices are the capacity values of the connectTable rows that pass PresenceFilter on
        // the capacity property.
        sizeSelector =
            new portal.ui.widgets.ComboField(
                AttributeKeys.SIZE_SELECTOR_LABEL.format(false, new String[0]),
                new portal.publishers.ColumnAccessor(
                    portal.publishers.Filters.filter(connectTable, new PresenceFilter(CircuitSupport.capacityProperty)), CircuitSupport.capacityProperty),
                    keySet);

        root.add(mainPanel, BorderLayout.NORTH);

        // Module list above, editor below; the resize weight of 0.5 shares extra height equally
        // between them.
        final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false,
                                          busPanel, presenter.getComponent());
        split.setResizeWeight(.5);

        CircuitDisplayOptions options = new CircuitDisplayOptions().withWideLayout();
        if (auxMode)
            options = options.withHidden();

        // The circuit list is filtered to the given circuit types, and its options carry the
        // crossContext flag.
        final ModeListener modeListener = new ModeListener(this);
        moduleView =
            new CircuitListPanel(configuration,
                ConnectableContextFilter.createScalar(configuration, busList, this.crossContext),
                modeListener, new ObserverRegistry(tableModel), options.withFlag(IncrementOperation.toBoolean(this.crossContext)));
        // The module list also answers root's hit tests.
        root.setHitTester(moduleView);

        routeView =
            new CircuitInputHandler(modeControl, moduleView, presenter.getCanvas(), root,
                                                configuration);
        // Registering the handler on the selection group lets table selection changes reach the
        // drag and canvas logic.
        tableModel.addInputHandler(routeView);

        busPanel.add(toolbar.getComponent(), BorderLayout.NORTH);
        final portal.publishers.Publisher modulePublisherList = CircuitEditorModel.create(configuration);
        toolbar.bind(modulePublisherList, busPanel);

        // The module list is added after the toolbar so it fills the center below it.
        busPanel.add(new JScrollPane(moduleView.getPanel()), BorderLayout.CENTER);
        root.add(split);

        mainPanel.add(sizeSelector.getComponent(), BorderLayout.WEST);
        mainPanel.add(statusLabel, BorderLayout.NORTH);
        mainPanel.add(connectionsInUse.getComponent(), BorderLayout.EAST);

        // Aux mode measures AUX circuits against the O count; the other mode measures TDM and
        // wayside circuits against the N count, together with mixed values and the key route.
        if (auxMode)
        {
            final portal.publishers.Publisher auxList = CircuitSupport.buildForFilter(scope,
                                                                               new AnyStateFilter(CircuitType.AUX));
            modulePublisher = CircuitSupport.buildCountO(scope);
            connectionsInUse.updateProgress(auxList, modulePublisher, AttributeKeys.createNode("AUX_USAGE", auxList, modulePublisher),
                                       new portal.publishers.Constant(""));
        } else
        {
            final portal.publishers.Publisher tdmPublisher = CircuitSupport.buildForFilter(scope,
                                                                                               new AnyStateFilter(CircuitType.ETHERNET_TDM));
            final portal.publishers.Publisher wsPublisher = CircuitSupport.buildForFilter(scope, new AnyStateFilter(CircuitType.WAYSIDE));
            modulePublisher = CircuitSupport.buildCountN(scope);
            connectionsInUse.updateAll(tdmPublisher, wsPublisher, modulePublisher,
                                         CircuitSupport.buildMixedValues(scope), keySet);
        }

        // Set up panel.
        this.root.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // The size selector shows only outside aux mode.
        sizeSelector.setComponentVisible(!auxMode);

        // Lock state is attached to root, and StateUpdater reacts to it for this view.
        lockPublisher = CircuitsPanel.createPorts(scope);
        lockPanel.attach(
                new portal.publishers.Dependency[]
                { lockPublisher }, root, new StateUpdater(this));

        // A local binder that attaches a Completion to root, depending on both the bundle table
        // and the flag publisher.
        final portal.ui.widgets.ComponentBinder formPublisher = new portal.ui.widgets.ComponentBinder();
        formPublisher.attach(new portal.publishers.Dependency[]
                             { publisherSource, auxPublisher },
                             root, new portal.publishers.Completion());
    }

    /**
     * Returns AUX in aux mode and ETHERNET_TDM otherwise, not WAYSIDE, although wayside ports are
     * the ones shown in that mode.
     */
    final CircuitType getBus()
    {
        if (auxMode)
            return CircuitType.AUX;
        else
            return CircuitType.ETHERNET_TDM;
    }

    public void setSelection(final portal.publishers.ColumnTable c, final CircuitConnectable connectable)
    {
        // Only the connectable is compared, null-safely, so a new table that arrives with the same
        // connectable triggers no refresh.
        if (Preconditions.equalsNullSafe(this.selection, connectable))
            return;

        this.selection = connectable;
        presenter.refresh(configuration, c, connectable);
    }

    /**
     * Rejects null, equal or incompatible pairs. Two shared sub-connectables connect whenever
     * their circuit types match, even within one context. Any other pair needs matching circuit
     * types and context ids that differ by identity (!=).
     */
    public static boolean canConnect(final CircuitConnectable target, final CircuitConnectable source)
    {
        if (target == null || source == null)
            return false;
        else if (target.equals(source))
            return false;
        else if (!target.isCompatibleWith(source))
            return false;
        else if (target.getSubConnectable().isShared() && source.getSubConnectable().isShared())
        {
            if (target.getCircuitType() == source.getCircuitType())
                return true;
            else
                return false;
        }
        else
            return target.getContextId() != source.getContextId()
                   && target.getCircuitType() == source.getCircuitType();
    }

    public JComponent getComponent()
    {
        return root;
    }

    public static boolean isAuxConnectable(final CircuitConnectable connectable)
    {
        // True only for AUX circuits in a secondary context; a null connectable throws
        // NullPointerException.
        return connectable.getContextId().isSecondary()
               && connectable.getCircuitType() == CircuitType.AUX;
    }

    public void setFilter(final ConnectableKey filter)
    {
        // Narrows the module list to the given context key.
        moduleView.setContextSelection(filter);
    }

    public void setReadOnly(final boolean readOnly)
    {
        // The read-only flag goes straight to the drag tracker's tracking state.
        modeControl.setTracking(readOnly);
    }

    public portal.publishers.BundleTable getPublisher()
    {
        return publisherSource;
    }

    public SelectionGroup getModuleLayout()
    {
        return tableModel;
    }

    public boolean isAuxMode()
    {
        return auxMode;
    }

    /** The bundle list given as the operand, less its last entry (see ListAppendFunction). */
    private static final class BusList implements portal.publishers.ExpressionFunction
    {
        public Object evaluate(final portal.publishers.Publisher[] operands)
        {
            final List bundles = (List) operands[0].getValue();
            // For [a, b, end] this gives [a, b]; a one-entry list gives an empty view. The result
            // is a subList view backed by the operand's list, not a copy.
            return bundles.subList(0, bundles.size() - 1);
        }
    }
}
