/*
 * Builds the circuit settings panel: a standard selector with a status summary, an action row, an
 * Ethernet circuit table, and a circuit planner with a remaining-size header above a range table.
 * Each part is bound to publishers derived from one scope, mostly through OperationExpression
 * objects that pair an evaluator with the publishers it reads. Beyond its components and the
 * enabled switch, the widget keeps no circuit state of its own. The static title text serves as
 * the warning message that access$700 produces when the TDM rate unit and the chosen standard
 * disagree.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.config.circuits.AnyStateFilter;
import portal.config.circuits.CircuitAllocator;
import portal.config.circuits.CircuitConfig;
import portal.config.circuits.CircuitEditorModel;
import portal.config.circuits.ConnectionSizes;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitResolver;
import portal.config.circuits.CircuitSupport;
import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.Constant;
import portal.publishers.Completion;
import portal.publishers.Dependency;
import portal.publishers.MutableListAdapter;
import portal.publishers.OperationExpression;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import portal.ui.widgets.ActionRow;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ProgressWidget;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.Widget;
import wmt.common.framework.Category;
import wmt.common.framework.CircuitType;
import wmt.common.framework.BitRateType;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.ActionIcons;

public final class CircuitSettingsWidget implements Widget
{
    /**
     * The title is assigned here, before its declaration, which Java allows for a plain assignment
     * in a static initializer; access$700 reads it later.
     */
    static
    {
        LocalizedString localized;
        String args[];
        localized = AttributeKeys.STANDARD_MISMATCH;
        args = new String[0];
        title = localized.format(false, args);
    }

    static final String title;
    private final MnemonicManager cache;
    private final JPanel panel;
    /**
     * primaryTable lists circuit ranges inside the planner section, and secondaryTable lists the
     * Ethernet circuits.
     */
    private final FilterableTable primaryTable;
    private final FilterableTable secondaryTable;
    private final ComboField mainSelector;
    private final SlotSelectorWidget headerEditor;
    private final ActionRow listView;
    private final ComponentBinder circuitPicker;
    private final ProgressWidget statusLabelWidget;
    /**
     * Fixed at construction from enabledStates, this decides whether the Ethernet table gets a
     * status column.
     */
    private boolean enabled;

    public CircuitSettingsWidget(boolean enabledStates, Scope scope)
    {
        cache = new MnemonicManager();
        panel = new JPanel(new GridBagLayout());
        primaryTable = new FilterableTable(null, true, -1);
        secondaryTable = new FilterableTable(null, true, 2);
        headerEditor = new SlotSelectorWidget();
        listView = new ActionRow();
        circuitPicker = new ComponentBinder();
        statusLabelWidget = new ProgressWidget("CIRC_LINK_CAP_IN_USE");
        enabled = enabledStates;
        // Both tables are set up here, before any data source or column is attached to them
        // further down.
        secondaryTable.setup();
        primaryTable.setup();

        /* Create datasources. */
        final Publisher sizeSource = CircuitConfig.forContext(
                scope.withFramework(CircuitPlanner.sizeKey)).getScalars();

        // The flow source comes from a protection-group model, while the size and target sources
        // are both CircuitConfig scalars read under different CircuitPlanner keys of the same
        // scope.
        final Publisher flowSource = ProtectionGroupModel.create(
                scope.withFramework(CircuitPlanner.sourceKey)).getFlowSource();

        final Publisher targetSource = CircuitConfig.forContext(
                scope.withFramework(CircuitPlanner.targetKey)).getScalars();

        /* Bind the size and flow sources to the panel. */
        circuitPicker.attach(new Dependency[] {sizeSource, flowSource}, panel,
                new Completion());

        /* Create the selector operations. */
        final Publisher keyRoute = CircuitSupport.buildKeyRoute(scope);

        // The selector operation reads keyRoute and targetSource, and the options operation reads
        // targetSource alone. The options reach the combo box through a MutableListAdapter, and
        // the selector is passed to the combo field beside them.
        final OperationExpression selector =
                new OperationExpression(new StandardSelector(this,
                    keyRoute, targetSource),
                    keyRoute, targetSource);
        final OperationExpression optionsOperation =
                new OperationExpression(new StandardOptions(this,
                    enabledStates, targetSource), targetSource);

        /* Create main publisher. */
        final MutableListAdapter optionList;
        optionList = new MutableListAdapter(optionsOperation);

        mainSelector = new ComboField(AttributeKeys.CIRCUIT_LABEL.format(false, new String[0]),
                optionList, selector);
        // The renderer shows a default icon, plus a separate icon for Category.FIRST, which is the
        // category access$700 uses for its warnings.
        final ValidatedValueRenderer renderer;
        (renderer = new ValidatedValueRenderer()).setDefaultIcon(
                ActionIcons.defaultIcon.loadIcon(this, false));
        renderer.installIcon(Category.FIRST, ActionIcons.firstCategoryIcon.loadIcon(this, false));
        mainSelector.getComboBox().setRenderer(renderer);
        listView.bind(CircuitEditorModel.create(scope), panel);

        /* Set up the status widget. */
        final Publisher targetCircuitKey = CircuitResolver.createPublisher(scope);
        // The target circuit key passes through a CircuitConfigEvaluator keyed by
        // CircuitPlanner.targetKey, and that one expression feeds both the allocator and its
        // totals.
        final OperationExpression createPublisher = new OperationExpression(
                new CircuitConfigEvaluator(targetCircuitKey, CircuitPlanner.targetKey),
                targetCircuitKey);
        CircuitAllocator.createWith(scope, createPublisher, Constant.FALSE);
        final Publisher enabledCircuits = CircuitSupport.buildFiltered(scope,
                new AnyStateFilter(CircuitType.ETHERNET_TDM));
        final Publisher totals = CircuitAllocator.getTotals(scope, createPublisher);

        final Publisher outgoingCircuitName = CircuitViewModel.forContext(
                scope.withFramework(CircuitPlanner.targetKey)).getCircuitName();

        // The TDM rate evaluator combines keyRoute with the outgoing circuit name. Together with
        // the Ethernet/TDM filtered circuits and the totals, it forms the status summary.
        final OperationExpression unitsN = new OperationExpression(
                new TdmChannelRateEvaluator(this, keyRoute,
                    outgoingCircuitName), keyRoute, outgoingCircuitName);

        statusLabelWidget.updateSummary(enabledCircuits,
                totals, unitsN, outgoingCircuitName);

        /* Set up the Ethernet table. */
        secondaryTable.setDataSource(CircuitPlanner.create(scope));
        // The Ethernet table gets four columns in this order, enabled, IP, name and size, bound to
        // the CircuitPlanner ports, circuits, name and pairs attributes respectively.
        secondaryTable.addColumn(new CircuitTableColumn(AttributeKeys.ENABLED_HEADER.format(false, new String[0]),
                CircuitPlanner.portsAttr));
        secondaryTable.addColumn(new PublisherColumn(AttributeKeys.IP_HEADER.format(false, new String[0]),
                CircuitPlanner.circuitsAttr, false));
        secondaryTable.addColumn(new PublisherColumn(AttributeKeys.NAME_HEADER.format(false, new String[0]),
                CircuitPlanner.nameAttr, false));
        secondaryTable.addColumn(new PublisherColumn(AttributeKeys.SIZE_HEADER.format(false, new String[0]),
                CircuitPlanner.pairsAttr, false));

        // The status column is added only when the widget was built with enabledStates true; it
        // becomes a fifth column, with flag 0 cleared.
        if(this.enabled)
        {
            final ComponentSummaryColumn statusEditor;
            (statusEditor = new ComponentSummaryColumn(AttributeKeys.STATUS_HEADER.format(false, new String[0]),
                    CircuitPlanner.statusAttr)).setFlag(0, false);
            secondaryTable.addColumn(statusEditor);
        }

        /* Set up the circuit table */
        primaryTable.setDataSource(CircuitRangeRowProvider.create(scope));
        // The route name column passes true where the two columns after it pass false. The column
        // under the min header shows minLabelKey, and the one under the size header shows
        // maxLabelKey.
        primaryTable.addColumn(new PublisherColumn(AttributeKeys.ROUTE_NAME_HEADER.format(false, new String[0]),
                CircuitRangeRowProvider.nameKey, true));
        primaryTable.addColumn(createFieldRow(AttributeKeys.MIN_HEADER.format(
                false, new String[0]), CircuitRangeRowProvider.minLabelKey));
        primaryTable.addColumn(createFieldRow(AttributeKeys.SIZE_HEADER.format(
                false, new String[0]), CircuitRangeRowProvider.maxLabelKey));

        // Set up the header editor with the remaining size.
        final BundleTable circuitTable = CircuitSupport.fetchCircuits(scope);
        // Separate publishers built from the scope feed a ChannelAllocation operation, which the
        // header editor receives as its last binding argument.
        final Publisher effectiveCircuits = CircuitResolver
                .createPublisher(scope);
        final Publisher circuitSource = CircuitSupport.buildKeyRoute(scope);
        final OperationPublisher providerKeyRoute = new OperationPublisher(new ChannelAllocation(circuitTable, effectiveCircuits, circuitSource));
        final BundleTable circuitTable2 = CircuitSupport.fetchCircuits(scope);
        final Publisher mergedFilter = ChannelAllocation.createOperand(scope, CircuitPlanner.sizeKey);
        final Publisher remainder = CircuitAllocator.getTotals(scope, ChannelAllocation.createOperand(scope, CircuitPlanner.targetKey));
        final Publisher sized = CircuitAllocator.getTotals(scope, mergedFilter);
        // The remaining-size expression reads the target totals, the circuit table and the size
        // totals, and lists all three as its operands before it is bound into the header editor.
        final OperationExpression summedRemainder = new OperationExpression(new RemainingSizeCalculator(remainder, circuitTable2, sized), circuitTable2, remainder, sized);

        /* Create headers */
        headerEditor.bind(null, summedRemainder, null, providerKeyRoute);
        JPanel circuitPlannerPanel =  new JPanel(new GridBagLayout());
        circuitPlannerPanel.setBorder(BorderFactory
                .createTitledBorder(AttributeKeys.PLANNER_TITLE.format(false, new String[0])));
        // The editor's label is given the available-size text and placed at column 0 of the
        // planner's first row. The editor component sits beside it, and the circuit range table
        // spans both columns below.
        JLabel circuitNameLabel = headerEditor.getLabel();
        circuitNameLabel.setText(AttributeKeys.AVAILABLE_LABEL.format(false, new String[0]));
        circuitPlannerPanel.add(headerEditor.getLabel(),
                GridBagBuilder.constraintsAt(0, 0, new Insets(6, 6, 6, 6)));
        circuitPlannerPanel.add(headerEditor.getComponent(),
                GridBagBuilder.constraintsAt(1, 0, new Insets(6, 0, 6, 6)));
        circuitPlannerPanel.add(primaryTable.getComponent(),
                (new GridBagBuilder(0, 1, (byte) 0)).span(2, 1).fillBoth().insets(6, 6, 6, 6).build());

        // createTitledSection returns a pair: its _y panel receives the Ethernet table at the
        // border centre, and its _x component goes into the main panel with a 100 by 130 minimum
        // size.
        Pair ethernetSection;
        ((JPanel) (ethernetSection = TimedActionPanel.createTitledSection("Ethernet"))._y).add(secondaryTable.getComponent(), "Center");

        /* Assemble components */
        this.cache.registerLabel(this.headerEditor.getLabel(), 78);
        this.cache.registerLabel(this.mainSelector.getLabel(), 83);
        this.panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        ((JPanel) ethernetSection._x).setMinimumSize(new Dimension(100, 130));
        // In the main grid, row 0 holds the selector label, its combo box and, at column 3, the
        // status summary. Row 1 holds the action row, row 2 the Ethernet section, and row 3 the
        // planner; the last two span four columns.
        this.panel.add(this.mainSelector.getLabel(), (new GridBagBuilder(0, 0, (byte) 0)).insets(6, 6, 6, 6).anchorLabel().build());
        this.panel.add(this.mainSelector.getComboBox(), (new GridBagBuilder(1, 0, (byte) 0)).insets(6, 0, 6, 6).build());
        this.panel.add(this.statusLabelWidget.getComponent(), (new GridBagBuilder(3, 0, (byte) 0)).insets(6, 6, 6, 6).fillHorizontal().build());
        this.panel.add(this.listView.getComponent(), (new GridBagBuilder(0, 1, (byte) 0)).span(0, 1).fillVertical().build());
        this.panel.add((Component) ethernetSection._x, (new GridBagBuilder(0, 2, (byte) 0)).span(4, 1).insets(0, 0, 0, 0).fillHorizontal().build());
        this.panel.add(circuitPlannerPanel, (new GridBagBuilder(0, 3, (byte) 0)).span(4, 1).fillBoth().build());
        this.cache.reset();
    }

    /**
     * Builds a PublisherColumn with false as its third argument and flag 0 cleared, the same flag
     * setting the status column gets.
     */
    private static PublisherColumn createFieldRow(String s, Attribute attribute)
    {
        PublisherColumn column;
        (column = new PublisherColumn(s, attribute, false)).setFlag(0, false);
        return column;
    }

    public final JComponent getComponent()
    {
        return this.panel;
    }

    /* Warns when the TDM unit of the circuits does not suit the chosen standard. */
    static SortedChangeSet access$700(CircuitSettingsWidget settingsPanel, String s, List list)
    {
        BitRateType unit = BitRateType.NONE;
        SortedChangeSet result = new SortedChangeSet();
        ConnectionSizes descriptor;
        // When no connection-size descriptor is found for the list, the unit stays NONE and no
        // warning is added.
        if((descriptor = ConnectionSizes.getFor(list, CircuitKind.defaultKind, portal.config.circuits.CircuitType.tdm)) != null)
            unit = descriptor.getUnitForType(portal.config.circuits.CircuitType.tdm);
        // A warning is added for E1 with "ANSI" or for DS1 with "ETSI". For example, an E1 unit
        // with s = "ANSI" yields one FIRST-category entry carrying the title text, and any other
        // pairing yields an empty set.
        if(unit == BitRateType.E1 && s.equals("ANSI"))
            result.add(new LocatedName(Category.FIRST, title));
        if(unit == BitRateType.DS1 && s.equals("ETSI"))
            result.add(new LocatedName(Category.FIRST, title));
        return result;
    }
}
