/*
 * Displays transfer statistics as a nine-row name/value table with a title, an OK-or-error status
 * line, a record button and a message, and decodes the statistics from a fixed byte layout. The
 * constructor fills column 0 with labels and registers a ProfileUpdater on the offset publisher.
 * update writes formatted values into column 1 of the same rows and sets the status from the new
 * stats. Rows hold, in order: total, retries, timeouts, bytes, speed, errors, ratio, drops and
 * delay.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigInteger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import portal.core.protocol.commander.CommandSender;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;
import wmt.common.framework.TransferStats;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class StatusPanel implements Widget {
	private final JPanel panel = TimedActionPanel.createBorderPanel();
	private final EditableTable table = new EditableTable();
	private TableDataModel tableModel;
	private JLabel titleLabel;
	private JLabel messageLabel;
	private JLabel statusLabel;
	private boolean ready;
	/**
	 * Last statistics passed to update; starts as an empty TransferStats.
	 */
	private TransferStats reading;
	portal.publishers.OffsetPublisher source;

	// Instances are created for their construction side effects only.
	static {
		new portal.publishers.FlagPublisher(false);
		new portal.publishers.FlagPublisher(false);
	}

	public StatusPanel(portal.publishers.OffsetPublisher source) {
		this.titleLabel = new JLabel(AttributeKeys.STATS_TITLE.format(false, new String[0]));
		this.messageLabel = new JLabel();
		this.statusLabel = new JLabel();
		this.ready = false;
		this.reading = new TransferStats();
		this.tableModel = new TableDataModel();
		this.tableModel.addColumn(AttributeKeys.STATS_NAME_COLUMN.format(false, new String[0]), false, false, null);
		this.tableModel.addColumn(AttributeKeys.STATS_VALUE_COLUMN.format(false, new String[0]), false, false, null);
		// Creates the nine rows with empty cells, so every later setCell has a row to write to.
		this.tableModel.addRows(9, new Object[]{"", ""});
		this.setRowText(3, AttributeKeys.BYTES_LABEL.format(false, new String[0]));
		this.setRowText(4, AttributeKeys.SPEED_LABEL.format(false, new String[0]));
		this.setRowText(5, AttributeKeys.ERRORS_LABEL.format(false, new String[0]));
		this.setRowText(6, AttributeKeys.RATIO_LABEL.format(false, new String[0]));
		this.setRowText(7, AttributeKeys.DROPS_LABEL.format(false, new String[0]));
		this.setRowText(8, AttributeKeys.DELAY_LABEL.format(false, new String[0]));
		this.setRowText(1, AttributeKeys.RETRIES_LABEL.format(false, new String[0]));
		this.setRowText(2, AttributeKeys.TIMEOUTS_LABEL.format(false, new String[0]));
		this.setRowText(0, AttributeKeys.TOTAL_LABEL.format(false, new String[0]));
		this.table.setModel(this.tableModel);
		this.table.setColumnWidth(0, 190);
		this.table.setColumnWidth(1, 70);
		// A null header hides the column titles, although the model still defines two named
		// columns.
		this.table.setTableHeader(null);
		Color color = PortalLookAndFeel.getColor("LiveDataValues");
		// Value-column renderer: right-aligned and drawn in the live-data color. The name column
		// below gets the same striping without those changes.
		DefaultTableCellRenderer defaultTableCellRenderer = new StripedCellRenderer(PortalLookAndFeel.getColor("Highlight"), 3);
		defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		defaultTableCellRenderer.setForeground(color);
		StripedCellRenderer nameRenderer = new StripedCellRenderer(PortalLookAndFeel.getColor("Highlight"), 3);
		this.table.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
		this.table.getColumnModel().getColumn(1).setCellRenderer(defaultTableCellRenderer);
		this.source = source;
		// Registers a ProfileUpdater built with this panel on the publisher passed in.
		ProfileUpdater updater = new ProfileUpdater(this);
		source.addListener(updater);
		JButton button = new JButton(AttributeKeys.RECORD_BUTTON.format(false, new String[0]));
		button.addActionListener(new NewRecordListener(this));
		this.messageLabel.setText(AttributeKeys.STATS_MESSAGE.format(false, new String[0]));
		this.messageLabel.setFont(PortalLookAndFeel.getLabelFont());
		this.messageLabel.setIcon(ActionIcons.MESSAGE.loadIcon(this, false));
		JScrollPane jScrollPane = new JScrollPane();
		// A GridBagLayout in the viewport with both weights at 1.0 and BOTH fill lets the table
		// stretch over the whole viewport.
		jScrollPane.getViewport().setLayout(new GridBagLayout());
		jScrollPane.getViewport().add(this.table, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.panel.setLayout(new GridBagLayout());
		this.titleLabel.setFont(PortalLookAndFeel.getLabelFont());
		this.panel.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Grid rows: title at 0, the table spanning both columns at 1, status label on the left
		// and button on the right at 2, and the message spanning both columns at 3.
		this.panel.add(jScrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		this.panel.add(button, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
		this.panel.add(this.statusLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		this.panel.add(this.messageLabel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		// One tooltip text is shared by the title, the table and the status label; the button gets
		// its own.
		String tooltip = ChannelControlsVisibilityUpdater.formatValue(this);
		button.setToolTipText(AttributeKeys.RECORD_BUTTON_TOOLTIP.format(false, new String[0]));
		button.setMnemonic('S');
		this.titleLabel.setToolTipText(tooltip);
		this.table.setToolTipText(tooltip);
		this.statusLabel.setToolTipText(tooltip);
	}

	/**
	 * Counts use the integer format, while speed, ratio and delay use the scientific format. Each
	 * value goes to column 1 of the row whose label the constructor set.
	 */
	public final void update(TransferStats stats) {
		Preconditions.requireNonNull(stats);
		this.setRowValue(3, TransferStats.getIntegerFormat().format(stats.getBytes()));
		this.setRowValue(4, TransferStats.getScientificFormat().format(stats.getSpeed()));
		this.setRowValue(5, TransferStats.getIntegerFormat().format(stats.getErrors()));
		this.setRowValue(6, TransferStats.getScientificFormat().format(stats.getRatio()));
		this.setRowValue(7, TransferStats.getIntegerFormat().format(stats.getDrops()));
		this.setRowValue(8, TransferStats.getScientificFormat().format(stats.getDelay()));
		this.setRowValue(1, TransferStats.getIntegerFormat().format(stats.getRetries()));
		this.setRowValue(2, TransferStats.getIntegerFormat().format(stats.getTimeouts()));
		this.setRowValue(0, TransferStats.getIntegerFormat().format(stats.getTotal()));
		reading = stats;
		final String text;
		ImageIcon imageIcon;
		// The status reads OK with the OK icon only when the stats report empty; anything else
		// shows the not-OK text and the error icon.
		if(!this.reading.isEmpty()) {
			text = AttributeKeys.STATS_NOT_OK.format(false, new String[0]);
			imageIcon = ActionIcons.STATUS_ERROR.loadIcon(this, false);
		}else {
			text = "OK";
			imageIcon = ActionIcons.STATUS_OK.loadIcon(this, false);
		}
		statusLabel.setText(text);
		statusLabel.setIcon(imageIcon);
	}

	/**
	 * Column 0 holds the labels; setRowValue below writes column 1.
	 */
	private void setRowText(int row, String text) {
		this.tableModel.setCell(text, row, 0);
	}

	private void setRowValue(int row, Object value) {
		this.tableModel.setCell(value, row, 1);
	}

	// Layout: 8-byte count, 8-byte fixed-point value (1e-14), then 4-byte fields, two of them fixed-point (1e-7).
	public static final TransferStats decode(byte[] data) {
		byte[] word = new byte[4];
		byte[] longWord = new byte[8];
		System.arraycopy(data, 0, longWord, 0, 8);
		long bytes = (new BigInteger(longWord)).longValue();
		System.arraycopy(data, 8, longWord, 0, 8);
		// A raw value of 100000000000000 gives a speed of 1.0.
		double speed = (new BigInteger(longWord)).longValue() * 1.0E-14D;
		System.arraycopy(data, 16, word, 0, 4);
		long errors = CommandSender.bytesToUnsignedLong(word);
		System.arraycopy(data, 20, word, 0, 4);
		double ratio = (new BigInteger(word)).longValue() * 1.0E-7D;
		System.arraycopy(data, 24, word, 0, 4);
		long drops = CommandSender.bytesToUnsignedLong(word);
		System.arraycopy(data, 28, word, 0, 4);
		double delay = (new BigInteger(word)).longValue() * 1.0E-7D;
		System.arraycopy(data, 32, word, 0, 4);
		long retries = CommandSender.bytesToUnsignedLong(word);
		System.arraycopy(data, 36, word, 0, 4);
		long timeouts = CommandSender.bytesToUnsignedLong(word);
		System.arraycopy(data, 40, word, 0, 4);
		long total = CommandSender.bytesToUnsignedLong(word);
		TransferStats stats = new TransferStats();
		stats.setBytes(bytes);
		stats.setSpeed(speed);
		stats.setErrors(errors);
		stats.setRatio(ratio);
		stats.setDrops(drops);
		stats.setDelay(delay);
		stats.setRetries(retries);
		stats.setTimeouts(timeouts);
		stats.setTotal(total);
		return stats;
	}

    @Override
	public final JComponent getComponent() {
		return this.panel;
	}
}
