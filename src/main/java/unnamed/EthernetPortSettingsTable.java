/*
 * Builds a filterable table of Ethernet port settings whose columns are fixed in the constructor.
 * Its rows come from the publisher built for the scope passed to setScope, so the table has a data
 * source only after that call. getComponent returns the table's component for placement.
 */
package unnamed;

import javax.swing.JComponent;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.ActionIcons;
import syviza.definition.EthernetPortDuplex;
import syviza.definition.EthernetPortMdiX;
import syviza.definition.ParameterDefinitions;

/**
 * Special tab presentation for Ethernet port configurations.
 */
public final class EthernetPortSettingsTable implements Widget {
  /**
   * Owns the columns and the data source; every column is added to it in the order written in the
   * constructor.
   */
  private final FilterableTable container = new FilterableTable();

  static {
    new Constant(true);
  }

	/**
	 * Constructor.
	 */
	public EthernetPortSettingsTable() {
		// The port column reads from PortTableFactory.emptyPublisher and gets sort order 20, while
		// configureCell gives the later columns 0.
		PublisherColumn column = new PublisherColumn(Messages.portColumnTitle.format(false, new String[0]), PortTableFactory.emptyPublisher);
    column.withSortOrder(20, false);
    this.container.addColumn(column);
    // The name column binds PORT_NAME and checks edits with an AnyTextValidator.
    this.container.addColumn(new PublisherColumn(Messages.nameColumnTitle.format(false, new String[0]), ParameterDefinitions.PORT_NAME, true,
        new AnyTextValidator()));
    // The choice columns get a width of 70 and are bound to Constant.TRUE. Each lists
    // the only values offered in its editor.
    this.container.addColumn(new DualCellWidget(Messages.duplexColumnTitle.format(false, new String[0]), PortTableFactory.tertiaryPublisher, new Object[] {
        EthernetPortDuplex.AUTO, EthernetPortDuplex.HALF, EthernetPortDuplex.FULL }, false, false), 70, Constant.TRUE);

    this.container.addColumn(new DualCellWidget(Messages.speedColumnTitle.format(false, new String[0]), PortTableFactory.quaternaryPublisher, new Object[] {
        EthernetSpeed.speedNone, EthernetSpeed.speed10, EthernetSpeed.speed100, EthernetSpeed.speed1000 }, false, false), 70, Constant.TRUE);

    // The MdiX column uses a fixed title and binds the SYNC_MODE attribute rather than a
    // PortTableFactory publisher.
    this.container.addColumn(new DualCellWidget("MdiX", syviza.definition.PortAttributes.SYNC_MODE, new Object[] {
        EthernetPortMdiX.AUTO, EthernetPortMdiX.MDI, EthernetPortMdiX.MDIX }, false, false), 70, Constant.TRUE);
    
    this.container.addColumn(configureCell(
        new ButtonColumn(Messages.flowControlColumnTitle.format(false, new String[0]), EthernetPortConfigs.configTable.enableFlowControl(), true)));
    // The frame size column binds MAX_FRAME_SIZE and passes 64 and 9000 to EditableColumn.
    this.container.addColumn(configureCell(new EditableColumn(Messages.frameSizeColumnTitle.format(false, new String[0]), ParameterDefinitions.MAX_FRAME_SIZE, 64, 9000)));
    
    // The state and mode columns each pass an on icon and text followed by an off icon and text,
    // in that order.
    this.container.addColumn(configureCell(
        new ButtonColumn(
        		Messages.stateToggleTitle.format(false, new String[0]),
        		ParameterDefinitions.PORT_STATE,
        		false,
        		ActionIcons.stateOnIcon.loadIcon(this, false), Messages.stateOnText.format(false, new String[0]),
        		ActionIcons.stateOffIcon.loadIcon(this, false),
        		Messages.stateOffText.format(false, new String[0]))));
    this.container.addColumn(configureCell(
        new ButtonColumn(
        		Messages.modeToggleTitle.format(false, new String[0]),
        		ParameterDefinitions.PORT_MODE,
        		false,
        		ActionIcons.modeOnIcon.loadIcon(this, false), Messages.modeOnText.format(false, new String[0]),
        		ActionIcons.modeOffIcon.loadIcon(this, false),
        		Messages.modeOffText.format(false, new String[0]))));
    this.container.setTerminateEditOnFocusLost();
	}

	/**
	 * @param scope
	 */
	public final void setScope(Scope scope) {
	  // Each call builds a new sync publisher for the scope and hands it to the table as its data
	  // source.
	  ColumnTable data  = PortTableFactory.createSyncPublisher(scope);
    this.container.setDataSource(data);
	}

	public final JComponent getComponent() {
		return this.container.getComponent();
	}

	/**
	 * Returns the same spec it was given, so the call can wrap a column constructor inline inside
	 * addColumn.
	 */
	private static TableColumnSpec configureCell(TableColumnSpec cell) {
		cell.withSortOrder(0, false);
		return cell;
	}
}
