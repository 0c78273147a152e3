/*
 * Assembles the MAC address table view: a status checkbox and refresh button on top, then a filter
 * widget, a filterable table and a count footer. Rows come from the scope's appending table for
 * macAddressTable, are mapped onto the column interface through MacAddressTableLoader and pass
 * through Publishers.filter using the MacAddressFilter held in publisher. PanelListener replaces
 * that filter when the widget selects or clears, and RefreshAction runs queryHandle and reveals
 * the details; both read fields of this panel, so publisher, context and queryHandle are the state
 * they share.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;

import portal.publishers.SimpleColumnTable;
import portal.publishers.ColumnTable;
import portal.publishers.Completion;
import portal.publishers.Constant;
import portal.publishers.FlagPublisher;
import portal.publishers.Mapping;
import portal.publishers.OperationExpression;
import portal.publishers.PublisherAdapters;
import portal.publishers.TableColumns;
import portal.publishers.Publishers;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.LabeledField;
import portal.ui.widgets.SelectionControl;
import portal.ui.widgets.TimedActionPanel;

import unnamed.AttributeKeys;
import unnamed.CollectionProvider;
import unnamed.FilterableTable;
import unnamed.PanelProvider;
import unnamed.PublisherColumn;
import unnamed.QueryOptions;
import unnamed.RunnableCallback;
import unnamed.Scope;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

public final class EthernetPanel
	implements PanelProvider
{
	private final JPanel mainPanel;
	private final JButton refreshButton;
	private final LabeledField liveValuesToggle;
	private final CheckBoxField statusField;
	private final ValueLabelWidget footer;
	private final FilterableTable dataTable;
	private final SelectionControl controlWidget;
	private final MacFilterPanel detailsWidget;
	private final ComponentBinder queryManager;

	private ColumnTable sourceData;
	RunnableCallback queryHandle;

	final FlagPublisher publisher;
	final ModuleType context;
	
    /**
     * Holds the column interface's Class, shared by all instances and filled by the first
     * constructor that finds it null.
     */
    private static Class componentTypeCache = null;

	public EthernetPanel(Scope uiScope)
	{
		mainPanel = TimedActionPanel.createBorderPanel();
		footer = new ValueLabelWidget();
		dataTable = new FilterableTable(QueryOptions.readOnlyOptions().withFlagBTrue());
		refreshButton = new JButton(
			AttributeKeys.refreshLabel.format(false), 
			ActionIcons.refreshIcon16.getIcon());
		liveValuesToggle = new LabeledField(null, AttributeKeys.liveValuesLabel);
		statusField = new CheckBoxField(AttributeKeys.statusFieldLabel.format(false), (String) null);
		controlWidget = new PanelListener(this);
		queryManager = new ComponentBinder();
		
		// A batched scope selects ETH_A, otherwise DAC_GE3; the choice feeds the initial filter,
		// the filter widget and the row loader.
		context = (uiScope.isBatched()) ? ModuleType.ETH_A : ModuleType.DAC_GE3;

		// Starts with the same empty, single-select headerKey filter that PanelListener.clear
		// installs.
		publisher = new FlagPublisher(new MacAddressFilter(DataKey.headerKey,
			new Object[0], false, context));

		detailsWidget = new MacFilterPanel(controlWidget,context);

        
        Class componentType = null;

        if ( null == EthernetPanel.componentTypeCache )
        {
            componentType = (new CeMacAddressTable$MacAdressTable[0]).getClass().getComponentType();
            EthernetPanel.componentTypeCache = componentType;
        }
        else
            componentType = EthernetPanel.componentTypeCache;
        
		// The interface view supplies the column publishers; VID is a fixed header while the other
		// headers are localized, and portMembers itself is not shown as a column.
		CeMacAddressTable$MacAdressTable map = (CeMacAddressTable$MacAdressTable)SimpleColumnTable.forClass(componentType);
		dataTable.addColumn(new PublisherColumn("VID", map.vid()));
		dataTable.addColumn(new PublisherColumn(AttributeKeys.addressColumn.format(false),
			map.address(), false));
		dataTable.addColumn(new PublisherColumn(AttributeKeys.portMembersColumn.format(false),
			map.portMembersDisplay(), false));
		dataTable.addColumn(new PublisherColumn(
			AttributeKeys.status.format(false), map.status(),
			false));

		JPanel panel = TimedActionPanel.createBorderPanel();
		JPanel panel2 = TimedActionPanel.createPanel();
		JPanel panel3 = TimedActionPanel.createPanel();
		mainPanel.setBorder(TimedActionPanel.createEmptyBorder());

		liveValuesToggle.disable(false);
		liveValuesToggle.getComponent()
				.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
		TimedActionPanel.addRowWithSpan(panel3,
			liveValuesToggle.getLabel(),
			liveValuesToggle.getComponent(), 0);

		TimedActionPanel.addRowWithSpan(panel2,
			statusField.getComponent(), null, 1);
		TimedActionPanel.addRowWithSpan(panel2,
			refreshButton, null, 2);
		mainPanel.add(TimedActionPanel.wrapWest((Component) panel2), BorderLayout.NORTH);
		mainPanel.add(panel);

		// Hides the filter widget, table and footer until data exists; they are shown again below
		// if the source table already has a value, or by a refresh.
		setDetailsVisible(false);
		
		refreshButton.addActionListener(new RefreshAction(this));

		panel.add(detailsWidget.getComponent(), BorderLayout.NORTH);
		panel.add(dataTable.getComponent());
		panel.add(TimedActionPanel.wrapWest((Component) footer.getComponent()), BorderLayout.SOUTH);

		// From here on every lookup uses the wrapped registry; the context above was decided on
		// the scope as passed in.
		uiScope = uiScope.withWrappedRegistry();
		
		sourceData = uiScope.getAppendingTable(
			new Constant(new CollectionProvider()), new ObjectDef[]{ObjectDefs.macAddressTable});
		// The callback created for the same object definition is what RefreshAction runs, and
		// queryManager binds it to the main panel.
		queryHandle = uiScope.createListCallback(new ObjectDef[]{ObjectDefs.macAddressTable});

		queryManager.bind(queryHandle, mainPanel, new Completion());

		setDetailsVisible(sourceData.hasValue());

        if ( null == EthernetPanel.componentTypeCache )
        {
            componentType = (new CeMacAddressTable$MacAdressTable[0]).getClass().getComponentType();
            EthernetPanel.componentTypeCache = componentType;
        }
        else
            componentType = EthernetPanel.componentTypeCache;

		TableColumns publisherObject = Mapping.map(componentType,
			new MacAddressTableLoader(context, sourceData));

		// The filtered table follows the filter in publisher, so setting a new MacAddressFilter
		// changes both the rows in the table and the footer count.
		ColumnTable filteredData = Publishers.filter(publisherObject, publisher);
		dataTable.setDataSource(filteredData);

		statusField.bind(uiScope.getSyncPublisher(ObjectDefs.tableStatus));

		// Footer text comes from StatusFormatter with the filtered table as its first table and
		// the mapped, unfiltered table as its second, and the expression is bound to those tables
		// and the filter publisher.
		footer.bind(new OperationExpression(new StatusFormatter(this,
			filteredData, publisherObject), publisherObject, filteredData, publisher));

		liveValuesToggle.bindTo(PublisherAdapters.adapt(uiScope.getPublisher(ObjectDefs.liveValue)));
	}

	/**
	 * Shows or hides the filter widget, table and footer together; the top row with the refresh
	 * button is not touched.
	 */
	final void setDetailsVisible(boolean visible)
	{
		detailsWidget.getComponent().setVisible(visible);
		dataTable.getComponent().setVisible(visible);
		footer.getComponent().setVisible(visible);
	}

	public JPanel getPanel()
	{
		return mainPanel;
	}
}
