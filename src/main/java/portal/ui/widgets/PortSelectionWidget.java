/*
 * Lays out a preset selector over a read-only table whose columns read from a
 * PortSelectionWidget$PortsAndChannels prototype row. The Port column is tied to the negation of a
 * FlagPublisher, and the Port primary and Port secondary columns to the flag itself, so the two
 * sets switch in opposite directions. update rebuilds the rows from the channel and port
 * publishers, sets the flag from whether the selection is batched, and loads the selection into
 * the preset selector.
 */
package portal.ui.widgets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.config.ethernet.qos.PresetSelectorPanel;
import portal.config.ethernet.qos.TagSetPreference;
import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.CombinedTable;
import portal.publishers.FlagPublisher;
import portal.publishers.OperationPublisher;
import portal.publishers.SimpleColumnTable;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.BooleanNegation;
import unnamed.ChoiceField;
import unnamed.FilterableTable;
import unnamed.IncrementOperation;
import unnamed.PreferenceStore;
import unnamed.PublisherColumn;
import unnamed.QueryOptions;
import unnamed.Scope;

import wmt.common.app.AppPreferences;

public final class PortSelectionWidget implements Widget {

	private PresetSelectorPanel portSelector;

	private final JPanel panel;
	private final FilterableTable table;

	public PortSelectionWidget() {
		panel = TimedActionPanel.createBorderPanel();
		table = new FilterableTable(null, QueryOptions.readOnlyOptions().withOffset(6));
		new ComponentBinder();
		portSelector = new PresetSelectorPanel("[Custom]", AttributeKeys.PORT_SELECTION, 'm', TagSetPreference.byKind,
			new PreferenceStore(AppPreferences.getPortSetNode(), TagSetPreference.prototype),
				TagSetPreference.prototype, table);
		changeModel = new FlagPublisher();

		panel.add(portSelector.getView());
		// Both names hold the same prototype from SimpleColumnTable.forClass. Its methods, such as
		// index() and port(), are called to give each column its argument, and the prototype is
		// also handed to PortSlotFilter.
		final PortSelectionWidget$PortsAndChannels protoRow;
		final PortSelectionWidget$PortsAndChannels protoRow2;
		table.addColumn(
			new PublisherColumn("", (protoRow2 = (protoRow = (PortSelectionWidget$PortsAndChannels) SimpleColumnTable.forClass((portsClass 
				== null ? (portsClass = (new PortSelectionWidget$PortsAndChannels[0]).getClass().getComponentType()) : portsClass))))
					.index()));

		table.addColumn(new ChoiceField(AttributeKeys.PORT.format(false), protoRow.port()), 0,
			BooleanNegation.negate(changeModel));
		table.addColumn(new ChoiceField(
			new StringBuffer().append(AttributeKeys.PORT.format(false)).append(" ").append(
				AttributeKeys.PRIMARY.format(false)).toString(), protoRow.portPrimary()), 0, changeModel);

		table.addColumn(new ChoiceField(
			new StringBuffer().append(AttributeKeys.PORT.format(false)).append(" ").append(
				AttributeKeys.SECONDARY.format(false)).toString(), protoRow.portSecondary()), 0, changeModel);

		table.addColumn(new ChoiceField(AttributeKeys.CHANNEL.format(false), protoRow.channel()));

		table.setOnChange(new PortSlotFilter(this, protoRow2));
	}

	private final FlagPublisher changeModel;

	/**
	 * Caches the PortSelectionWidget$PortsAndChannels class, found as the component type of an
	 * empty array of it; whichever code first finds the field null fills it in.
	 */
	private static Class portsClass;

	public static Publisher createPortValue(ColumnTable table, Attribute port,
			Attribute channel) {
		return new OperationPublisher(new SetSelectionOperator(table, channel, port)); 
	}
	public final JComponent getComponent() {
		return panel;
	}
	public final void update(Scope portSelection, Publisher baseChannel,
			Publisher portPrimary, Publisher portSecondary) {
		PortSelectionWidget$PortsAndChannels protoRow;
		// Rows come from a PortChannelRowSource over the three publishers, shaped by the same
		// cached class as the prototype.
		protoRow = (PortSelectionWidget$PortsAndChannels) CombinedTable.create((portsClass == null ? 
			(portsClass = (new PortSelectionWidget$PortsAndChannels[0]).getClass().getComponentType()) : portsClass),
				new PortChannelRowSource(baseChannel, portPrimary, portSecondary));


		changeModel.set(IncrementOperation.toBoolean(portSelection.isBatched()));
		table.setDataSource(protoRow);
		portSelector.load(portSelection, portSecondary);
	}
}
