/*
 * Builds a grid-bag form of ChoiceRows, a read-only value field, three live value fields and a
 * hidden warning label, all driven by publishers from the given Scope. The field row is the next
 * free grid row: addRow, addField and the constructor place components in columns 0 and 1 and then
 * increment it, so the order of calls fixes the layout. Two ComponentBinders push publisher values
 * into valueField, the secondary one from the scope model's active publisher and the primary one
 * through bindPrimaryPair. The static buildPublisher and buildStatePublisher pick their evaluator
 * by whether the context id is ring or protection.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import portal.config.circuits.CircuitKind;
import portal.publishers.AttributePublisher;
import portal.publishers.Constant;
import portal.publishers.GuardedPublisher;
import portal.publishers.LazyPublisher;
import portal.publishers.OperandWrapper;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.PublisherSource;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.LiveValueField;
import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.Definitions;
import syviza.definition.ModulationType;
import syviza.definition.ObjectDef;
import syviza.definition.PayloadEncryptionMode;

public final class XpicPanel implements PanelProvider {
	
	/**
	 * Package-visible so that bindPrimaryPair can bind the page's publisher pair to valueField.
	 */
	final ComponentBinder primaryBinder;
	private final ComponentBinder secondaryBinder;
	private final JPanel panel;
	private final JComponent oduWarning;
	private final JLabel titleLabel;
	final Scope context;
	/**
	 * Next free grid row, shared by addRow, addField and the constructor's direct adds.
	 */
	private int row;
	final JTextField valueField;
	private final JLabel warningLabel;

	static {
		// Runs XpicPanelInitializer once when the class is loaded, before any panel is built.
		new XpicPanelInitializer();
	}
	
	public XpicPanel(Scope context) {
		this.panel = new JPanel();
		MessagePanel message = new MessagePanel();
		message.setMessage(AttributeKeys.messageTitle.resolve(false, new String[0]));
		message.setFont(PortalLookAndFeel.getDefaultFont());
		message.setIcon(ActionIcons.editIcon16.loadIcon(this,false));
		oduWarning = message;
		titleLabel = new JLabel(AttributeKeys.valueTitle.resolve(false, new String[0]));
		valueField = new JTextField(AttributeKeys.valueHint.resolve(false, new String[0]));
		new ComponentBinder();
		primaryBinder = new ComponentBinder();
		secondaryBinder = new ComponentBinder();
		warningLabel = new JLabel();
		// Row 0 is taken by the ODU warning, so the following components start at row 1.
		row = 1;
		this.context = context;
		warningLabel.setName("XpicWarningLabel");
		warningLabel.setIcon(ActionIcons.WARNING.loadIcon(this, false));
		warningLabel.setText(AttributeKeys.xpicWarningText.resolve(false, new String[0]));
		warningLabel.setFont(PortalLookAndFeel.getDefaultFont());
		warningLabel.setVisible(false);
		oduWarning.setOpaque(true);
		oduWarning.setName("OduWarningLabel");
		System.out.println(AttributeKeys.oduWarningText.resolve(false, new String[0]));
		oduWarning.setVisible(false);
		panel.setLayout(new GridBagLayout());
		// The warning spans both columns with horizontal fill and weight 1.0, so it stretches
		// across the full width of the form.
		panel.add(oduWarning, new GridBagConstraints(0,0,2,1,1.0,0.0,GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,new Insets(0,6,12,0),0,0));
		Publisher statePublisher = context.getCachedPublisher(Definitions
				.stateDef);
		Publisher filtered;
		// A GuardedPublisher built from the equality of the state publisher with
		// PayloadEncryptionMode.OFF and a constant text of the label prefix followed by OFF. The
		// same instance is passed to rows 2, 3 and 4.
		Publisher labelPublisher = new GuardedPublisher(
				(filtered = EqualityFunction.of(statePublisher,new Constant(PayloadEncryptionMode.OFF))),
				new Constant(AttributeKeys.labelPrefix.resolve(false, new String[0]) + " " + 
				PayloadEncryptionMode.OFF.toString()), null);
		ChoiceRow row1, row2, row3, row4, row5;
		row1 = new ChoiceRow(context,null,Definitions.modeDef,(char)0x4D);
		row2 = new ChoiceRow(context,Definitions.gainDef,(char)0x47,true,labelPublisher);
		row3 = new ChoiceRow(context,Definitions.lossDef,Definitions.lossSource,(char)0x4C,true,
				labelPublisher);
		row4 = new ChoiceRow(context,Definitions.ringDef,Definitions.ringSource,(char)0x52,true,
				labelPublisher);
		row5 = new ChoiceRow(context,Definitions.extraDef,Definitions.extraSource,(char)0x58);
		// Added in declaration order, these five rows take grid rows 1 to 5.
		addRow(row1);
		addRow(row2);
		addRow(row3);
		addRow(row4);
		addRow(row5);
		// Each descriptor pairs a start and an end definition with a mode type under the scope's
		// context, and each is later wrapped in a CombinedValue over the registry.
		ControlDescriptor modulationLink = new ControlDescriptor(context.getContext(),
				Definitions.linkStartDef, Definitions.linkEndDef,ModulationType.modulationTypeMode);
		ControlDescriptor channelMode = new ControlDescriptor(context.getContext(),Definitions.channelStartDef,Definitions.channelEndDef,ChannelMode.modeType);
		// The ScopeModel supplies the active publisher shown in valueField and the source for the
		// modulation attribute.
		ScopeModel scopeModel = new ScopeModel(context);
		Publisher atPublisher = scopeModel.getActivePublisher();
		AttributePublisher attribute = new AttributePublisher(scopeModel.getSource(),
				Definitions.modulationAttribute);
		CombinedValue modulationValue = new CombinedValue(modulationLink,
				context.getRegistry());
		// Combines the modulation attribute with the modulation CombinedValue bound to
		// ModulationType.none, with none also as the third argument. Its OperandWrapper becomes
		// the last argument of the modulation row, in the place where the channel row passes its
		// constant mode list.
		AppendUniqueOperator operator = 
			new AppendUniqueOperator(attribute,
					CombinedValue.bindTo(modulationValue,ModulationType.none),ModulationType.none);
		OperandWrapper operand = new OperandWrapper(operator);
		// The title and the value field share one row, and only the second add increments it, so
		// both land on row 6 after the five choice rows.
		this.panel.add(titleLabel,new GridBagBuilder(0,row,(byte)0).setAnchorNorthWest().setInsets(0,6,6,12).getConstraints());
		this.panel.add(this.valueField,new GridBagBuilder(1,row++,(byte)0).setAnchorNorthWest().setInsets(0,12,6,12).fillBoth().getConstraints());
		List<ChannelMode> modes = new ArrayList<ChannelMode>();
		modes.add(ChannelMode.SINGLE);
		modes.add(ChannelMode.DUAL);
		ChoiceRow channelRow = new ChoiceRow(Constant.EMPTY_STRING,AttributeKeys.createNode(
				Definitions.channelEndDef.getName(), new Publisher[0]),
				(char)0x78,new CombinedValue(channelMode,context.getRegistry()),
				ChannelMode.NONE,new Constant(modes));
		// Visibility publisher for the plain circuit kind, shared by the three fields added by
		// addField below.
		Publisher visibility = buildPublisher(context,CircuitKind.plainKind);
		ChoiceRow modulationRow = new ChoiceRow(atPublisher,new Constant(AttributeKeys.getConstant(
				Definitions.linkEndDef.getName()).resolve(false,new String[0])),(char)0x41,modulationValue,
				ModulationType.none,operand);
		// The modulation row and the channel row take the next two grid rows, 7 and 8.
		addRow(modulationRow);
		addRow(channelRow);
		// Pushes changes of atPublisher into valueField through ValueFieldUpdater.
		secondaryBinder.bind(new PublisherSource[] { atPublisher }, valueField, new ValueFieldUpdater(this));
		valueField.setEditable(false);
		// A preferred height of 1 leaves the row height to the title label beside it, while
		// fillBoth stretches the field over its cell.
		valueField.setPreferredSize(new Dimension(0x96, 1));
		valueField.setForeground(Color.BLUE);
		
		// Ties the title and the value field to atPublisher through a HierarchyWatcher, in the
		// same way addField ties its pair to the visibility publisher.
		new HierarchyWatcher(atPublisher,panel,valueField,titleLabel);
		
		
		// Each call puts a labelled field on its own row, so these three take rows 9 to 11.
		addField(visibility,Definitions.firstDef,AttributeKeys.labelKx.resolve(false, new String[0]));
		addField(visibility,Definitions.secondDef,AttributeKeys.labelKs.resolve(false, new 
				String[0]));
		addField(visibility,Definitions.thirdDef,AttributeKeys.labelKr.resolve(false, new String[0]));
		// The warning label spans both columns below the fields, on row 12.
		panel.add(warningLabel,new GridBagConstraints(0,row++,2,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		// The spacer at column 10 has weight 1.0 in both directions, so it takes up the extra
		// space and keeps the rows packed at the top left.
		panel.add(new SpacerPanel(), new GridBagConstraints(10, row++, 1, 1, 1.0, 1.0, GridBagConstraints
				.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Adds a label in column 0 and a LiveValueField in column 1 on the current row, then
	 * increments the row. The field shows an OperationExpression over the dependent table and the
	 * first table, formatted by ValueFormatter. For firstDef, both arguments are the table of the
	 * same definition.
	 */
	private void addField(Publisher visibility,ObjectDef dep,String title) {
		JLabel label;
		panel.add(label=new JLabel(title),new GridBagBuilder(0,row,(byte)0).setAnchorNorthWest().setInsets(0,6,6,12).getConstraints());
		Publisher firstTable = context.getTable(Definitions.firstDef);
		Publisher table = context.getTable(dep);
		LiveValueField field;
		field = new LiveValueField(new OperationExpression(new ValueFormatter(this,firstTable, table),
				table,firstTable));
		field.getComponent().setPreferredSize(new Dimension(0x64,1));
		panel.add(field.getComponent(), new GridBagBuilder(1, row++, (byte)0)
				.setAnchorNorthWest().setInsets(0, 12, 6, 12).fillBoth().getConstraints());
		// Links the label and the field to the shared visibility publisher through a
		// HierarchyWatcher.
		new HierarchyWatcher().watchComponents(visibility, panel, label, field.getComponent());

	}
	
	/**
	 * Delegates to buildPublisher with the plain circuit kind, not to buildStatePublisher.
	 */
	public static Publisher getStatePublisher(Scope context) {
		return buildPublisher(context,CircuitKind.plainKind);
	}
	
	/**
	 * For a ring or protection context this returns the shared empty-string constant. Otherwise it
	 * returns a LazyPublisher over a SimpleGateEvaluator built from the context's component
	 * publishers, a constant of 4, the kind and the scope.
	 */
	public static Publisher buildStatePublisher(Scope context,CircuitKind kind) {
		ContextId id;
		ContextComponentPublishers gate;
		if((id=context.getContext().getContextId()).isRingOrProt()) {
			return Constant.EMPTY_STRING;
			
		} else {
			gate = new ContextComponentPublishers(context);
		}
		
		return new LazyPublisher(new SimpleGateEvaluator(gate,new Constant(4),kind,context));
	}
	
	/**
	 * Ring or protection contexts get a RingProtectionPublisher built from the scope's
	 * ProtectionPairManager instance, the scope, the context id and the kind. Other contexts get a
	 * SelectionGateEvaluator with the same inputs as buildStatePublisher.
	 */
	public static Publisher buildPublisher(Scope context,CircuitKind kind) {
		ContextId id;
		ContextComponentPublishers gate;
		if((id=context.getContext().getContextId()).isRingOrProt()) {
			ProtectionPairManager manager;
			return new LazyPublisher(new RingProtectionPublisher(manager=ProtectionPairManager.getInstance(context),
					context,id,kind));
			
		} else {
			gate = new ContextComponentPublishers(context);
		}
		
		return new LazyPublisher(new SelectionGateEvaluator(gate,new Constant(4),kind,context));
	}
	
	/**
	 * Places the row's component in column 0 and its items panel in column 1 of the current grid
	 * row, then advances the row; both keep their preferred size because fill is NONE.
	 */
	private void addRow(ChoiceRow row) {
		panel.add(row.getComponent(),new GridBagConstraints(0,this.row,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
				new Insets(0,6,6,12),0,0));
		panel.add(row.getItemsPanel(),new GridBagConstraints(1,this.row++,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
				new Insets(0,6,6,0),0,0));
	}

	
	public final JPanel getPanel() {
		return this.panel;
	}

	// Binds the value field of the panel to the publisher pair of the scope.
	static void bindPrimaryPair(XpicPanel panel, Scope context) {
		// Both members of the pair created for page 59 serve as binder sources and, cast to
		// Publisher, as the inputs of ValuePairUpdater.
		Pair pair = PageSpecFactory.createPage(context, 59);
		// The casts expect both pair members to implement PublisherSource and Publisher, and
		// otherwise throw ClassCastException.
		panel.primaryBinder.bind(new PublisherSource[] { (PublisherSource) pair._x, (PublisherSource) pair._y }, panel.valueField,
				new ValuePairUpdater(panel, (Publisher) pair._x, (Publisher) pair._y));
	}

}
