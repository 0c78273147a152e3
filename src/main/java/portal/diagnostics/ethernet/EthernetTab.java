/*
 * Builds the Ethernet diagnostics tab for one device: a card panel whose header stacks a control
 * row, the adapter table and a status label. The card's open/closed state follows the panel-state
 * value for the device type, turned into a boolean. The table reads the port-record list from a
 * scope made from the session and device. The details control is bound to the NIC data operator
 * and publisher from that same scope. A table model listener that receives this tab is registered
 * on the table model. All wiring happens in the constructor, and getPanel only returns the
 * finished root container.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import portal.publishers.BranchingOperator;
import portal.publishers.ConvertedPublisher;
import portal.publishers.IndexedList;
import portal.publishers.Publisher;
import portal.publishers.ResettableOperator;
import portal.ui.widgets.EthernetTablePanel;

import unnamed.AttributeKeys;
import unnamed.CardPanel;
import unnamed.Container2;
import unnamed.FrameworkNode;
import unnamed.IntValue;
import unnamed.LocalizedString;
import unnamed.PanelProvider;
import unnamed.ProtocolFactory;
import unnamed.RequestKey;
import unnamed.Scope;
import unnamed.SpacerPanel;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.GridBagBuilder;

import syviza.definition.ProtocolDefinitions;

public final class EthernetTab implements PanelProvider
{
	/** Table view of the network adapters.*/
	EthernetTablePanel model;
    
	private MacFilterPanel summary;
	private DetailsControl controls;
    
	/** Label that displays the selection position and the row count. */
	StatusLabelPanel statusLabel;
    
	private ProtocolFactory session;
	private FrameworkNode device;
	private Container2 root;
	private CardPanel tabs;

	public EthernetTab(ProtocolFactory session, FrameworkNode device)
	{
		this.root = new Container2(new BorderLayout());
        
		this.session = session;
		this.device = device;
        
        /* instantiate graphical objects for  the tab panel*/
		this.model = new EthernetTablePanel();
		this.summary = new MacFilterPanel(this.model, ModuleType.DAC_GE);
		this.controls = new DetailsControl(this.model);
		this.statusLabel = new StatusLabelPanel(AttributeKeys.STATUS_TEXT.getText(false));
		// The listener gets the whole tab, not just the table, so it can reach the tab's members
		// such as the status label.
		this.model.getTableModel().addTableModelListener(new TableChangeListener(this));
		
        
		LocalizedString open = AttributeKeys.OPEN_TEXT;
		LocalizedString close = AttributeKeys.CLOSE_TEXT;
        
        Scope scope = new Scope (session, device);
		// The panel state is requested for the device type with an idle default of 0. The cast
		// relies on the session returning a resettable operator for this key.
		ResettableOperator state = (ResettableOperator) session.publisherFor (
                RequestKey.ofContextValueIdle (device.getType (), ProtocolDefinitions.PANEL_STATE, new IntValue (0)));
		// The card's open/closed state is this integer state converted to boolean by a converter
		// that also receives the tab.
		ConvertedPublisher on = new ConvertedPublisher(state, new IntegerToBooleanConverter(this));
		this.tabs = new CardPanel(on, open.getText(false), close.getText(false));

		// The same argument, 500, is passed for this port-record list and for the NIC data
		// publisher below.
		IndexedList source = scope.getIndexedList(ProtocolDefinitions.PORT_RECORDS, 500);
		this.model.setSource(source);
        
		Publisher publisher = scope.getPublisherLimited(ProtocolDefinitions.NIC_DATA, 500);
        
		BranchingOperator operator = scope.getOperator(ProtocolDefinitions.NIC_DATA);
        
		// The details control is given both the operator and the publisher for the same NIC data
		// definition.
		this.controls.bind(operator, publisher);
        
		// Control row: the details control at column 0, the MAC filter at column 1 with a 24-pixel
		// left inset, and at column 2 a spacer set to expand horizontally.
		Container2 control = new Container2(new GridBagLayout());
		GridBagBuilder builder = new GridBagBuilder(0, 0, (byte) 0);
        
		control.add(this.controls.getComponent(), builder.setAnchorEast().setInsets(0, 0, 0, 0).getConstraints());
        builder = new GridBagBuilder(1, 0, (byte) 0);
		control.add(this.summary.getComponent(), builder.setAnchorEast().setInsets(0, 24, 0, 0).getConstraints());
        
        builder = new GridBagBuilder(2, 0, (byte) 0);
		control.add(new SpacerPanel(), builder.setAnchorEast().expandHorizontal().getConstraints());
        
		// The card's header, not its body, holds the control row, the table and the status label
		// in grid rows 0, 1 and 2.
		Container2 config = this.tabs.getHeader();
		config.setLayout(new GridBagLayout());
		builder = new GridBagBuilder(0, 0, (byte) 0);
        
		config.add(control, builder.fillVertical().getConstraints());
        builder = new GridBagBuilder(0, 1, (byte) 0);
		config.add(this.model.getComponent(), builder.fillHorizontalExpand().setInsets(6, 0, 0, 0).getConstraints());
        builder = new GridBagBuilder(0, 2, (byte) 0);
		config.add(this.statusLabel, builder.expandHorizontal().setInsets(0, 0, 0, 0).getConstraints());
        
		// Only the card's panel goes into the root; validate lays it out once all children are in
		// place.
		this.root.add(this.tabs.getPanel(), "Center");
		this.root.validate();
	}
	public JPanel getPanel()
	{
		return this.root;
	}
}
