/*
 * Builds the LSP settings panel: two timer fields and a peer table with port, local peer, remote
 * peer and shutdown mode columns, all bound to the scope in the constructor. Local-peer choices
 * come from ModeFilterCollector over the port table and the port configurations, seeded with a set
 * holding only Slot.UNKNOWN; remote-peer choices are every DAC_GE3 slot. Rows pass
 * EnabledPortFilter on the source and PeerMatchFilter on the table. In batched scope the grid
 * shows only a restricted-mode notice.
 */
package portal.config.ethernet.qos;

import java.awt.Component;
import java.util.Arrays;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import portal.publishers.Column;
import portal.publishers.SimpleColumnTable;
import portal.publishers.Constant;
import portal.publishers.TableFilters;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.SlotSelectorWidget;

import unnamed.AcceptAllApplicability;
import unnamed.AttributeKeys;
import unnamed.CharacterCache;
import unnamed.DualCellWidget;
import unnamed.FilterableTable;
import unnamed.LocalizedString;
import unnamed.PublisherUtil;
import unnamed.RenderedCellPanel;
import unnamed.Scope;
import unnamed.SetUtils;
import unnamed.Slot;
import unnamed.ValueRenderer;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;

import syviza.definition.ProtocolKeys;
import syviza.definition.LspPortMode;

public final class PortConfigPanel implements portal.ui.widgets.Widget
{
	private final PortDiagnosticsGrid panel;
	private final SlotSelectorWidget widget;
	private final SlotSelectorWidget alarmRow;
	private final JLabel label;
	private final FilterableTable peerTable;
	/**
	 * Class object of CeLspTable, computed on the first construction and reused after that.
	 */
	private static Class tableClass;

	public PortConfigPanel(final Scope scope)
	{
		super();
		this.widget = new SlotSelectorWidget(AttributeKeys.FIRST_TIMER_LABEL, CharacterCache.valueOf('\0'), 0);
		this.alarmRow = new SlotSelectorWidget(AttributeKeys.SECOND_TIMER_LABEL, CharacterCache.valueOf('\0'), 0);
		this.label = new JLabel(AttributeKeys.RESTRICTED_MODE_MESSAGE.format(false), ActionIcons.NOTICE.getIcon(), SwingConstants.LEADING);
		this.peerTable = new FilterableTable();
		Class tableClass;
		if ((tableClass = PortConfigPanel.tableClass) == null)
		{
			// The component type of an empty CeLspTable array is CeLspTable.class itself.
			tableClass = (PortConfigPanel.tableClass = new CeLspTable[0].getClass().getComponentType());
		}
		final CeLspTable ceLspTable = (CeLspTable)SimpleColumnTable.forClass(tableClass);
		this.peerTable.addColumn(new RenderedCellPanel(ceLspTable.port()));
		// Seed set holding only Slot.UNKNOWN, handed to publisherWithValue together with the
		// local-peer choice expression.
		final TreeSet set = new TreeSet();
		set.add(Slot.UNKNOWN);
		final JPanel panel = TimedActionPanel.createPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		// Header in row 0 and the two timers in rows 1 and 2, each followed by its unit label.
		TimedActionPanel.addHeader(panel, 0, AttributeKeys.TIMERS_HEADER, 0);
		TimedActionPanel.addRowWithSpan(panel, this.widget.getLabel(), labeled(this.widget.getComponent(), AttributeKeys.TIMER_UNIT_LABEL), 1);
		TimedActionPanel.addRowWithSpan(panel, this.alarmRow.getLabel(), labeled(this.alarmRow.getComponent(), AttributeKeys.TIMER_UNIT_LABEL),
				2);

		this.alarmRow.setColumns(5);
		this.widget.setColumns(5);

		final String localPeerLabel = AttributeKeys.LOCAL_PEER_LABEL.format(false);
		final Column localPeer = ceLspTable.localPeer();
		final Publisher portTable = PortDataSources.portTableSource(scope);
		final GeV3PortAndChannelTable$CePortConfigTable portConfigs = EthernetPortConfigs.loadPortConfigs(scope);
		this.peerTable.addColumn(DualCellWidget.create(localPeerLabel, localPeer,
				PublisherUtil.publisherWithValue(
						new OperationExpression(
								new ModeFilterCollector(this, portTable, portConfigs),
								portTable,
								portConfigs),
						set),
				new UnselectedPortFilter(this, ceLspTable), new ValueRenderer()));
		this.peerTable.addColumn(DualCellWidget.create(AttributeKeys.REMOTE_PEER_LABEL.format(false), ceLspTable.remotePeer(),
				Constant.of(
						new TreeSet(Arrays.asList(Slot.slotsOf(ModuleType.DAC_GE3)))),
				new AcceptAllApplicability(), new ValueRenderer()));
		this.peerTable.addColumn(new DualCellWidget(AttributeKeys.SHUTDOWN_MODE_LABEL.format(false),
				ceLspTable.shutdownMode(), LspPortMode.lspPortMode));
		this.peerTable.setRowFilter(new PeerMatchFilter(this, scope, ceLspTable));
		// The second timer is bound with the decimal constant 60 and the first with 3600; both get
		// a null third argument and an empty-string last argument.
		this.alarmRow.bind(Constant.EMPTY_STRING, Constant.parseDecimal("60"), null, scope.getPublisher(ProtocolKeys.SECOND_TIMER),
				Constant.DEFAULT, new Constant(""));
		this.widget.bind(Constant.EMPTY_STRING, Constant.parseDecimal("3600"), null,
				scope.getPublisher(ProtocolKeys.FIRST_TIMER), Constant.DEFAULT, new Constant(""));

		this.peerTable.setSource(TableFilters.filter(LspTableProvider.getLspTable(scope), new EnabledPortFilter(this, ceLspTable)));
		// Batched scope swaps in the notice label, but the timers and the table are still built
		// and bound above.
		if (scope.isBatched())
		{
			this.label.setBorder(TimedActionPanel.createEmptyBorder());
			this.panel = new PortDiagnosticsGrid(scope, this.label, new JLabel());

		}
		else
		{
			this.panel = new PortDiagnosticsGrid(scope, panel, this.peerTable.getComponent());

		}
	}

	/**
	 * An empty set gives false. A slot without a side conflicts with any non-empty set without
	 * looking at its members. Otherwise a member conflicts when it has no side or the same side as
	 * the slot. For example, a slot on side A checked against members on sides B and then A
	 * returns true at the second member.
	 */
	protected final boolean hasConflict(final Slot slot, final SortedSet set)
	{
		final Iterator iterator = set.iterator();
		while (iterator.hasNext())
		{
			boolean b = true;
			final Slot slot2;
			if (slot.hasSide() && (slot2 = (Slot)iterator.next()).hasSide())
			{
				b = (slot.getSide() == slot2.getSide());
			}
			if (b)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Places the component and its unit label side by side in one flow row.
	 */
	private static JComponent labeled(final JComponent comp, final LocalizedString s)
	{
		final Component[] array = new Component[2];
		array[0] = comp;
		array[1] = new JLabel(s.format(false));
		return TimedActionPanel.createFlowPanel(array);
	}

	public final JComponent getComponent()
	{
		return this.panel.getPanel();
	}
}
