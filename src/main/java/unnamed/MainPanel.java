/*
 * Builds a Swing panel with a header row above two filterable tables placed side by side in a
 * horizontal split pane. The header puts the title across two grid columns, above two bold,
 * centered labels. Each table's rows come from a FilteredPublisher that wraps a CombinedTable over
 * a row model built from the given Scope: SelectionRowModel for the left table and ModuleRowModel
 * for the right. The columns read the static BasicAttribute fields, so every instance of the class
 * shares them. The no-argument constructor leaves config null and adds nothing, so getPanel then
 * returns an empty panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import portal.config.circuits.ValueSource;
import portal.publishers.BasicAttribute;
import portal.publishers.Constant;
import portal.publishers.FilteredPublisher;
import portal.publishers.FlagPublisher;
import portal.publishers.CombinedTable;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class MainPanel
	implements PanelProvider
{

	public MainPanel()
	{
		new FlagPublisher();
		config = null;
	}

	public MainPanel(Scope scope)
	{
		new FlagPublisher();
		JPanel headerPanel = new JPanel(new GridBagLayout());
		JLabel titleLabel = new JLabel(Messages.titleText.format(false, new String[0]));
		new GridBagConstraints();
		JLabel hoursLabel = new JLabel(Messages.hoursText.format(false, new String[0]), SwingConstants.CENTER);
		JLabel minutesLabel = new JLabel(Messages.minutesText.format(false, new String[0]), SwingConstants.CENTER);
		Font font = new Font(PortalLookAndFeel.getDefaultFont().getFamily(), Font.BOLD, 15);
		titleLabel.setIcon(ActionIcons.labelIcon.loadIcon(this, false));
		hoursLabel.setFont(font);
		minutesLabel.setFont(font);
		hoursLabel.setForeground(PortalLookAndFeel.getColor("PrimaryOne"));
		minutesLabel.setForeground(PortalLookAndFeel.getColor("PrimaryOne"));
		// Grid row 0 holds the title spanning both columns. Row 1 splits its width evenly, with
		// weight 0.5 each, between the hours and minutes labels.
		headerPanel.add(titleLabel, (new GridBagBuilder(0, 0, 0.0D, 0.0D)).setSpan(2, 1).toGridBagConstraints());
		headerPanel.add(hoursLabel, (new GridBagBuilder(0, 1, 0.5D, 0.0D)).fillVertical().toGridBagConstraints());
		headerPanel.add(minutesLabel, (new GridBagBuilder(1, 1, 0.5D, 0.0D)).fillVertical().toGridBagConstraints());
		// Assigned before the row models are built, because they read config rather than scope.
		config = scope;
		// The filter argument is a Constant built from FilteredPublisher.wrap over topPublisher.
		// The right table repeats this pattern with bottomPublisher.
		FilteredPublisher rows = new FilteredPublisher(new CombinedTable(new SelectionRowModel(config)), new Constant(FilteredPublisher.wrap(topPublisher, true)));
		topStack = new FilterableTable(null, rows, true, 0, true, false);
		topStack.addColumn(new PublisherColumn(Messages.titleColumn.format(false, new String[0]), topPublisher, false));
		// The extra addColumn argument is 20 for both choice columns here and 30 for the right
		// table's choice columns.
		topStack.addColumn(new ChoiceField(Messages.stateTitle.format(false, new String[0]), topFlagA, true), 20);
		topStack.addColumn(new ChoiceField(Messages.enableTitle.format(false, new String[0]), topFlagB, false), 20);
		// Only the left table gets a row filter, built with this panel; the right table has none.
		topStack.setFilter(new BooleanFlagPredicate(this));
		rows = new FilteredPublisher(new CombinedTable(new ModuleRowModel(config)), new Constant(FilteredPublisher.wrap(bottomPublisher, true)));
		bottomStack = new FilterableTable(null, rows, true, 0, true, false);
		bottomStack.addColumn(new PublisherColumn(Messages.titleColumn.format(false, new String[0]), bottomPublisher, false));
		bottomStack.addColumn(new ChoiceField(" FPGA", bottomFlagA, false), 30);
		bottomStack.addColumn(new ChoiceField(Messages.statusTitle.format(false, new String[0]), bottomFlagB, false), 30);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topStack.getComponent(), bottomStack.getComponent());
		panel.add(headerPanel, "North");
		panel.add(splitPane, "Center");
		// The resize listener is registered on the outer panel, so it reacts to that panel's
		// component events rather than the split pane's.
		panel.addComponentListener(new SplitPaneResizeListener(this, splitPane));
	}

	public final JPanel getPanel()
	{
		return panel;
	}

	private final JPanel panel = new JPanel(new BorderLayout());
	private final Scope config;
	/**
	 * The top attributes are created with true and the bottom ones with false. Being static, they
	 * are shared by all MainPanel instances.
	 */
	static final BasicAttribute topPublisher = new BasicAttribute(true);
	static final BasicAttribute topFlagA = new BasicAttribute(true);
	static final BasicAttribute topFlagB = new BasicAttribute(true);
	static final BasicAttribute bottomPublisher = new BasicAttribute(false);
	static final BasicAttribute bottomFlagA = new BasicAttribute(false);
	static final BasicAttribute bottomFlagB = new BasicAttribute(false);
	static final ModelKey tracker = new ModelKey();
	static final ValueSource circuitConfig = new StatusValueSource();
	private FilterableTable bottomStack;
	private FilterableTable topStack;

}
