/*
 * Builds the protection view for a node with two slot children, returned whole by getPanel. The
 * constructor first creates the publishers (slot summary, TX Online, two combined series), then
 * three channel circuit boxes inside a cell panel, then connector arrows and icon labels on a
 * transparent overlay, then the data column and, through populateRows, the parameter column. The
 * order matters: the marker methods read the series and titleValue fields, and populateRows reads
 * rootNode's children and summaryValue, so each must be assigned first.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.EnumConverter;
import portal.publishers.MappedPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Publishers;
import java.util.Arrays;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.ValueLabelWidget;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.PortSide;
import wmt.common.framework.ProtectableComponent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.AttributeDefinitions;

public final class LiveDataPanel implements PanelProvider
{
	/**
	 * Connector icon scaled to 16x16 pixels; every label from createLabel shares this one
	 * instance.
	 */
	private final Icon icon = new ImageIcon(ActionIcons.CONNECTOR_ICON.loadIcon(this, false).getImage().getScaledInstance(16, 16, Image.SCALE_SMOOTH));
	private static final Color foreground = Color.BLACK;
	private static final Color shadowColor = Color.BLACK;
	private static final Color backgroundColor = Color.WHITE;
	private static final Insets padding = new Insets(6, 6, 6, 6);
	/**
	 * Root component handed out by getPanel: dataPanel at grid (0,0), the parameter panel at (1,0)
	 * spanning two rows, and a spacer at (9,9).
	 */
	private final ToggleablePanel mainPanel = new ToggleablePanel(new GridBagLayout());
	private final ProtocolFactory dataSource;
	private final FrameworkNode rootNode;
	private final Publisher summaryValue;
	private final JPanel graphPanel = new ToggleablePanel(new FillLayout());
	/**
	 * Holds the arrows and their icon labels, drawn over the circuit display inside graphPanel.
	 */
	private final JPanel overlayPanel = new ToggleablePanel(new AbsoluteLayout());
	private final Publisher titleValue;
	private final ControlDescriptor firstQuery;
	private final CombinedValue firstSeries;
	private final ControlDescriptor secondQuery;
	private final CombinedValue secondSeries;
	/**
	 * topMarker and bottomMarker point from box2 and box3 to box1 and follow secondSeries;
	 * topSpread and bottomSpread are reverse arrows from box1 that follow firstSeries.
	 */
	ConnectorArrow topMarker;
	ConnectorArrow bottomMarker;
	ConnectorArrow topSpread;
	ConnectorArrow bottomSpread;
	private final Scope context;


	public LiveDataPanel(ProtocolFactory dataSource, FrameworkNode rootNode, final ProtectableComponent parent)
	{
		this.dataSource = dataSource;
		// The rootNode argument only seeds this scope; the field is then set to a new PROT0 node
		// with SLOT1A and SLOT1B children, which populateRows and the queries use.
		context = new Scope(this.dataSource, rootNode);
		// build domain objects
		this.rootNode = new FrameworkNode(ContextId.PROT0, AttributeKeys.ROOT_NODE_LABEL.text(false, new String[0]));
		this.rootNode.addChild(new FrameworkNode(ContextId.SLOT1A, AttributeKeys.SLOT_A_LABEL.text(false, new String[0])));
		this.rootNode.addChild(new FrameworkNode(ContextId.SLOT1B, AttributeKeys.SLOT_B_LABEL.text(false, new String[0])));
		// Protection publisher for SLOT1; it controls the data panel, every power row after the
		// first, and the text bound to each power input.
		summaryValue = (new PortProtectionPublishers(new Scope(dataSource, new FrameworkNode(ContextId.SLOT1)))).getProtectedPublisher();
		// TX_ONLINE of rootNode, converted with ProtectionMode's enum descriptor; shown in the TX
		// Online label and combined into the spread arrows' conditions.
		titleValue = new MappedPublisher(this.dataSource.publisherFor(RequestKey.ofFrameworkQueued(this.rootNode, AttributeDefinitions.TX_ONLINE)), new EnumConverter(ProtectionMode.DESCRIPTOR));

		// Each series pairs a key attribute and a value attribute of rootNode; its combined
		// publisher drives arrows, tooltips and a labeled selector row.
		firstQuery = new ControlDescriptor(this.rootNode, AttributeDefinitions.FIRST_SERIES_KEY, AttributeDefinitions.FIRST_SERIES_VALUE, ProtectionMode.DESCRIPTOR);
		firstSeries = new CombinedValue(firstQuery, this.dataSource);
		secondQuery = new ControlDescriptor(this.rootNode, AttributeDefinitions.SECOND_SERIES_KEY, AttributeDefinitions.SECOND_SERIES_VALUE, ProtectionMode.DESCRIPTOR);
		secondSeries = new CombinedValue(secondQuery, this.dataSource);

		// build gui
		CircuitDisplayOptions options = new CircuitDisplayOptions().withoutBorder();

		// 350 pixels wide at the default height, with no border and no header; box1 keeps the
		// footer while box2 and box3 drop it.
		CircuitDisplayOptions tokenOptions = options.withoutHeader().withSize(350, CircuitDisplayOptions.DEFAULT_SIZE.height);

		ChannelCircuitsPanel box1 = new ChannelCircuitsPanel(context, tokenOptions);
		CircuitDisplayOptions channelOptions = tokenOptions.withoutFooter();
		// box2 and box3 view ODU1 for the FIRST and SECOND port side; box1 views the unmodified
		// context.
		ChannelCircuitsPanel box2 = new ChannelCircuitsPanel(context.withFramework(ContextId.ODU1.withVariant(PortSide.FIRST)), channelOptions);
		ChannelCircuitsPanel box3 = new ChannelCircuitsPanel(context.withFramework(ContextId.ODU1.withVariant(PortSide.SECOND)), channelOptions);
		createSelectionPublisher();

		ComponentRowPanel components = new ComponentRowPanel(this.rootNode, new CircuitItemHost[]
		{
				box1, box2, null, box3
		}, 2, tokenOptions.withColumns(40));

		CircuitDisplayOptions rowOptions = tokenOptions.withMultiType().withSize(350, CircuitDisplayOptions.DEFAULT_SIZE.height + 100);
		CellPanel cellPanel = new CellPanel(context.getContext(), context, new CircuitItemHost[]
		{
				components
		}, rowOptions, 0);

		// Swing paints earlier-added children on top, so the overlay, added first, lies above the
		// cell panel, and being non-opaque lets the circuits show through.
		overlayPanel.setOpaque(false);
		graphPanel.add(overlayPanel);
		graphPanel.add(cellPanel.getComponent());
		// Fixed to the cell panel's preferred size so the overlay's contents don't change
		// graphPanel's size.
		graphPanel.setPreferredSize(cellPanel.getComponent().getPreferredSize());

		// Top markers use ENABLED for box2 and ACTIVE for box3; the bottom spreads below use the
		// same pairing.
		topMarker = createTopMarker(box2, box1, ProtectionMode.ENABLED);
		bottomMarker = createTopMarker(box3, box1, ProtectionMode.ACTIVE);

		final Publisher target = secondSeries.getCombined();
		// Keeps mainPanel in step with secondSeries' combined value through
		// ProtectionMarkerTooltipUpdater; the matching binding below does the same for
		// firstSeries.
		new ComponentBinder().bind(target, mainPanel, new ProtectionMarkerTooltipUpdater(this, target));

		overlayPanel.add(topMarker);
		overlayPanel.add(bottomMarker);

		topSpread = createBottomMarker(box1, box2, ProtectionMode.ENABLED);
		bottomSpread = createBottomMarker(box1, box3, ProtectionMode.ACTIVE);

		final Publisher target2 = firstSeries.getCombined();
		new ComponentBinder().bind(target2, mainPanel, new ToolTipUpdater(this, target2));

		overlayPanel.add(topSpread);
		overlayPanel.add(bottomSpread);

		ToggleablePanel dataPanel = new ToggleablePanel(new GridBagLayout());
		// The graph spans both columns of row 0; each later row puts a label in column 0 and its
		// value in column 1. ++dataRow advances before the label and the value reuses it, giving
		// rows 1 (TX Online), 2 and 3.
		dataPanel.add(graphPanel, new GridBagBuilder(0, 0, (byte) 0).setSpan(2, 1).setInsets(padding).getConstraints());
		int dataRow = 0;
		dataPanel.add(new JLabel("TX Online"), new GridBagBuilder(0, ++dataRow, (byte) 0).setInsets(padding).getConstraints());
		final ValueLabelWidget showDataValues = new ValueLabelWidget(titleValue);
		showDataValues.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
		showDataValues.setIdentifier(ProtectionMode.ACTIVE.getName());
		showDataValues.getComponent().setBorder(BorderFactory.createLineBorder(Color.GRAY));
		dataPanel.add(showDataValues.getComponent(), new GridBagBuilder(1, dataRow, (byte) 0).setInsets(padding).getConstraints());
		LabeledComponentPanel tableGrid = new LabeledComponentPanel(null, firstSeries, firstQuery, 'T');
		dataPanel.add(tableGrid.getLabel(), new GridBagBuilder(0, ++dataRow, (byte) 0).setInsets(padding).getConstraints());
		dataPanel.add(tableGrid.getPanel(), new GridBagBuilder(1, dataRow, (byte) 0).getConstraints());
		LabeledComponentPanel tableGrid2 = new LabeledComponentPanel(null, secondSeries, secondQuery, 'R');
		dataPanel.add(tableGrid2.getLabel(), new GridBagBuilder(0, ++dataRow, (byte) 0).setInsets(padding).getConstraints());
		dataPanel.add(tableGrid2.getPanel(), new GridBagBuilder(1, dataRow, (byte) 0).getConstraints());

		mainPanel.add(dataPanel, new GridBagBuilder(0, 0, (byte) 0).setInsets(0, 0, 0, 36).getConstraints());
		// dataPanel is watched against summaryValue within mainPanel, like the power rows beyond
		// the first.
		new HierarchyWatcher(summaryValue, mainPanel, dataPanel);

		populateRows();

		// Cell (9,9) lies beyond every other used cell, so this spacer takes the spare horizontal
		// space.
		mainPanel.add(new SpacerPanel(), new GridBagBuilder(9, 9, (byte) 0).fillHorizontalExpand().getConstraints());
	}

	private Publisher createSelectionPublisher()
	{
		ProtocolFactory factory = dataSource;
		Publisher alarmStatus = factory.publisherFor(RequestKey.ofFramework(new FrameworkNode(ContextId.SLOT1, AttributeKeys.SLOT_LABEL.text(false, new String[0])), AttributeDefinitions.ALARM_STATUS));
		// Copied into a new list so the removals below leave the template collection untouched.
		ArrayList all = new ArrayList<>(ObjectDefinitions.getInstance().getTemplates(TerminalType.IDU_SMALL, ModuleType.RAC_SPE));
		Iterator i = all.iterator();
		while (i.hasNext())
		{
			AlarmDescriptor alarmDescriptor = (AlarmDescriptor)i.next();
			// Keeps only descriptors that are enabled and whose category is INFORMATIONAL or more
			// severe; every other descriptor is removed in place through the iterator.
			if (!alarmDescriptor.isEnabled() || alarmDescriptor.getCategory().compareTo(AlarmSeverity.INFORMATIONAL) < 0)
			{
				i.remove();
			}
		}
		return new MappedPublisher(alarmStatus, new FilterValueResolver(this, all));
	}

	private ConnectorArrow createTopMarker(ChannelCircuitsPanel box2, ChannelCircuitsPanel box1, ProtectionMode activePort)
	{
		final Constant activeValue = new Constant(activePort);

		// Top arrows sit at offset (0,8) with a black shadow; bottom ones use (0,-8) and white.
		ConnectorArrow arrow = ConnectorArrow.createArrow(box2, box1, new Point(0, 8), foreground, shadowColor, null);
		// The arrow's watcher compares secondSeries combined with activeValue against activeValue,
		// while the key label's watcher compares secondSeries alone.
		new HierarchyWatcher(new OperationExpression(Publishers.combine(Arrays.asList(new Publisher[]
		{
				secondSeries.getCombined(), activeValue
		})), new EqualityFunction(), activeValue), mainPanel, arrow);

		JLabel keyLabel = createLabel(arrow);
		new HierarchyWatcher(new OperationExpression(secondSeries.getCombined(), new EqualityFunction(), activeValue), mainPanel, keyLabel);

		return arrow;
	}

	private ConnectorArrow createBottomMarker(ChannelCircuitsPanel box1, ChannelCircuitsPanel box2, ProtectionMode activePort)
	{
		final Constant activeValue = new Constant(activePort);

		ConnectorArrow arrow = ConnectorArrow.createReverseArrow(box1, box2, new Point(0, -8), foreground, backgroundColor, null);
		// Unlike the top marker, the arrow's condition combines firstSeries with titleValue rather
		// than with activeValue; its label still compares firstSeries alone.
		new HierarchyWatcher(new OperationExpression(Publishers.combine(Arrays.asList(new Publisher[]
		{
				firstSeries.getCombined(), titleValue
		})), new EqualityFunction(), activeValue), mainPanel, arrow);

		JLabel keyLabel = createLabel(arrow);
		new HierarchyWatcher(new OperationExpression(firstSeries.getCombined(), new EqualityFunction(), activeValue), mainPanel, keyLabel);

		return arrow;
	}

	private JLabel createLabel(ConnectorArrow arrow)
	{
		JLabel label = new JLabel(icon);
		overlayPanel.add(label);
		// Sized by hand to its preferred size; LabelCenterer, as a component listener, is called
		// whenever the arrow moves, resizes, shows or hides.
		label.setSize(label.getPreferredSize());
		arrow.addComponentListener(new LabelCenterer(this, arrow, label));
		return label;
	}

	private void populateRows()
	{
		// The children added in the constructor; floors[0] must exist for the group row, which is
		// built for that slot only.
		FrameworkNode[] floors = rootNode.getChildren();
		ToggleablePanel parameterPanel = new ToggleablePanel(new GridBagLayout());
		int parameterRow = 0;

                ParameterRow transmitGroup = new ParameterRow(dataSource, floors[0], null, AttributeDefinitions.GROUP_PARAMETER, 'G',
				true);
                parameterPanel.add(transmitGroup.getComponent(), new GridBagBuilder(0, parameterRow, (byte) 0).setAnchorWest()
				.setInsets(padding).getConstraints());
		JComponent panel = transmitGroup.getItemsPanel();
		// Post-increment keeps label and items on one row, then advances: group at row 0, slot
		// rows at 1 and 2.
		parameterPanel.add(panel, new GridBagBuilder(1, parameterRow++, (byte) 0).getConstraints());

		for (int i = 0; i < floors.length; i++)
		{
			FrameworkNode floorNode = floors[i];
			ParameterRow power = new ParameterRow(dataSource, floorNode, null, AttributeDefinitions.POWER_PARAMETER, 'M');
			JComponent elementLabel = power.getComponent();
			parameterPanel.add(elementLabel, new GridBagBuilder(0, parameterRow, (byte) 0).setAnchorWest().setInsets(padding)
					.getConstraints());
			JComponent componentsPanel = power.getItemsPanel();
			parameterPanel.add(componentsPanel, new GridBagBuilder(1, parameterRow++, (byte) 0).getConstraints());
			// the first row is always visible
			if (i != 0)
			{
				new HierarchyWatcher(summaryValue, parameterPanel, elementLabel, componentsPanel);
			}

			// The long text keys on the floor name, a dot, then the parameter name; the short text
			// on the parameter name alone.
			String button1LongMessage = AttributeKeys.translateConstant(floorNode.getName() + "." + AttributeDefinitions.POWER_PARAMETER.getName(), new String[0]);
			String button1ShortMessage = AttributeKeys.translateConstant(AttributeDefinitions.POWER_PARAMETER.getName(), new String[0]);
			// ConditionalSelector receives summaryValue and both texts; its result is bound to
			// this row's input widget.
			power.getInputWidget().bind(
					new OperationExpression(summaryValue, new ConditionalSelector(), new Constant(button1LongMessage), new Constant(button1ShortMessage)));
		}

		mainPanel.add(parameterPanel, new GridBagBuilder(1, 0, (byte) 0).setSpan(1, 2).getConstraints());
	}

	public final JPanel getPanel()
	{
		return mainPanel;
	}
}
