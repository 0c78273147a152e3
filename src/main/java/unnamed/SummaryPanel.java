package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.framework.TransferStats;

/**
 * Summary panel showing the statistics in a table together with a status line.
 */
public final class SummaryPanel extends ToggleablePanel {
	
	/**
	 * Renders the name and value columns of the nine statistic rows; the header is removed so only
	 * the rows show.
	 */
	private final EditableTable table = new EditableTable();
	
	/**
	 * Fixed nine-row model: column 0 holds the row names, column 1 the formatted values written by
	 * setStatistics.
	 */
	private TableDataModel tableModel;
	
	private JLabel titleLabel = new JLabel(Messages.SUMMARY_TITLE.format(false, new String[0]));
	
	private JLabel hintLabel = new JLabel();
	
	private JLabel statusLabel = new JLabel();
	
	/**
	 * When true, refreshStatus shows the stale warning regardless of the current statistics.
	 */
	private boolean stale = false;

	/**
	 * Starts as an empty instance so refreshStatus can run before any statistics are set.
	 */
	private TransferStats statistics = new TransferStats();
	
	public SummaryPanel(ActionListener collectionAction) {
		
		
		tableModel = new TableDataModel();
		tableModel.addColumn(Messages.NAME_COLUMN.format(false, new String[0]), false, false, null);
		tableModel.addColumn(Messages.VALUE_COLUMN.format(false, new String[0]), false, false, null);
		
		// The nine rows must exist before setRowText and setRowValue write into them by index.
		tableModel.addRows(9, new Object[] { "", "" });
		
		// Row indices here must match the ones used in setStatistics, or names and values will not
		// line up.
		setRowText(3, Messages.BYTES_LABEL.format(false, new String[0]));
		setRowText(4, Messages.SPEED_LABEL.format(false, new String[0]));
		setRowText(5, Messages.ERRORS_LABEL.format(false, new String[0]));
		setRowText(6, Messages.RATIO_LABEL.format(false, new String[0]));
		setRowText(7, Messages.DROPS_LABEL.format(false, new String[0]));
		setRowText(8, Messages.DELAY_LABEL.format(false, new String[0]));
		setRowText(1, Messages.RETRIES_LABEL.format(false, new String[0]));
		setRowText(2, Messages.TIMEOUTS_LABEL.format(false, new String[0]));
		setRowText(0, Messages.TOTAL_LABEL.format(false, new String[0]));
		
		table.setModel(tableModel);

		table.setColumnWidth(0, 190);
		table.setColumnWidth(1, 70);
		
		table.setTableHeader(null);
		
		Color liveDataColor = PortalLookAndFeel.getColor("LiveDataValues");
		
		// Both renderers get the same highlight color and stripe argument so the two columns
		// stripe alike.
		DefaultTableCellRenderer textRenderer = new StripedCellRenderer(PortalLookAndFeel.getColor("Highlight"), 3);
		textRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		textRenderer.setForeground(liveDataColor);
		
		DefaultTableCellRenderer labelRenderer = new StripedCellRenderer(PortalLookAndFeel.getColor("Highlight"), 3);
		
		table.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
		table.getColumnModel().getColumn(1).setCellRenderer(textRenderer);

		final JButton collectButton = new JButton(Messages.COLLECT_BUTTON.format(false, new String[0]));
		collectButton.addActionListener(collectionAction);
		// Registered after the caller's listener, so it runs second when the button is pressed.
		collectButton.addActionListener(new StatisticsResetListener(this));


		hintLabel.setText(Messages.COLLECT_HINT.format(false, new String[0]));
		hintLabel.setFont(PortalLookAndFeel.getLabelFont());

		hintLabel.setIcon(ActionIcons.HINT.loadIcon(this, false));
		
		
		final JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setLayout(new GridBagLayout());
		scrollPane.getViewport().add(table, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		this.setLayout(new GridBagLayout());
		titleLabel.setFont(PortalLookAndFeel.getLabelFont());
		add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Spans both grid columns so the table stretches under the title and across the button
		// column.
		add(scrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 0, 0, 0), 0, 0));
		add(collectButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
		add(statusLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
				6, 0, 0, 0), 0, 0));
		add(hintLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 0, 0, 0), 0, 0));

		// One tooltip text is shared by the title, the table and the status label.
		final String unexposedHelpId = ChannelControlsVisibilityUpdater.formatValue(this);
		
		collectButton.setToolTipText(Messages.COLLECT_TOOLTIP.format(false, new String[0]));
		collectButton.setMnemonic('S');
		titleLabel.setToolTipText(unexposedHelpId);
		table.setToolTipText(unexposedHelpId);
		statusLabel.setToolTipText(unexposedHelpId);
	}

	
	/**
	 * Shows the given statistics.
	 * 
	 * @param statistics the statistics to show
	 */
	public final void setStatistics(TransferStats statistics) {
		// Rejects null before any row changes, so a failing call leaves the table as it was.
		Preconditions.requireNonNull(statistics);

		// Counts use the integer format and rates use the scientific format; each row index
		// matches its name row in the constructor.
		setRowValue(3, TransferStats.getIntegerFormat().format(statistics.getBytes()));
		setRowValue(4, TransferStats.getScientificFormat().format(statistics.getSpeed()));
		setRowValue(5, TransferStats.getIntegerFormat().format(statistics.getErrors()));
		setRowValue(6, TransferStats.getScientificFormat().format(statistics.getRatio()));
		setRowValue(7, TransferStats.getIntegerFormat().format(statistics.getDrops()));
		setRowValue(8, TransferStats.getScientificFormat().format(statistics.getDelay()));
		setRowValue(1, TransferStats.getIntegerFormat().format(statistics.getRetries()));
		setRowValue(2, TransferStats.getIntegerFormat().format(statistics.getTimeouts()));
		setRowValue(0, TransferStats.getIntegerFormat().format(statistics.getTotal()));
		
		// Stored after the rows are written so refreshStatus reads the values now on screen.
		this.statistics = statistics;
		
		refreshStatus();
	}
	
	/**
	 * Sets the stale property. If this setting is true, the statistics
	 * are considered obsolete.
	 * 
	 * @param b whether stale
	 */
	public final void setStale(boolean b) {
		this.stale = b;
		
		refreshStatus();
	}
	
	private void setRowText(int index, String text) {
		tableModel.setCell(text, index, 0);
	}
	
	private void setRowValue(int index, Object value) {
		tableModel.setCell(value, index, 1);
	}
	
	/**
	 * Priority is stale first, then a non-empty statistics object as a problem, otherwise OK.
	 */
	private void refreshStatus() {
		String statusText = null;
		ImageIcon statusIcon = null;
		
		if (stale) {
			statusText = Messages.STALE_STATUS.format(false, new String[0]);
			statusIcon = ActionIcons.WARNING.loadIcon(this, false);
		}
		else if (!statistics.isEmpty()) {
			statusText = Messages.PROBLEM_STATUS.format(false, new String[0]);
			statusIcon = ActionIcons.WARNING.loadIcon(this, false);
		}
		else {
			statusText = "OK";
			statusIcon = ActionIcons.OK.loadIcon(this, false);
		}
		
		statusLabel.setText(statusText);
		statusLabel.setIcon(statusIcon);
	}
}
