/*
 * Keeps a list of titled tables and an export button that is shown only while at least one of them
 * is on screen. chooseAndExport asks for a file, then exportToFile writes each table's rendered
 * text into a CSV exporter, followed by optional key/value rows from an ItemSource. Failures
 * during the export are shown in a dialog rather than thrown.
 */
package wmt.common.gui.utilities;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import unnamed.MainFrame;
import unnamed.CsvExporter;
import unnamed.DeviceProperties;
import unnamed.AttributeKeys;
import unnamed.FileChooserHelper;
import unnamed.FileFormat;
import unnamed.Pair;
import unnamed.StringUtils;
import unnamed.ToggleablePanel;

/**
 * A panel with a button that exports the registered tables to a file.
 */
public final class TableExportPanel
{
	List tables = new LinkedList();
	private ToggleablePanel panel = new ToggleablePanel(new GridBagLayout());
	private JButton exportButton;
	private ItemSource infoSource;

	public TableExportPanel()
	{
		this.exportButton = new JButton(AttributeKeys.exportLabel.resolve(false, new String[0]));
		exportButton.setMnemonic('x');
		exportButton.setToolTipText(AttributeKeys.exportTooltip.resolve(false, new String[0]));
		exportButton.addActionListener(new RefreshActionListener(this));
		panel.add(exportButton,
			new GridBagBuilder(0, 0, (byte) 0)
				.setInsets(new Insets(0, 0, 0, 0))
				.fillHorizontalExpand()
				.getConstraints());
	}

	public void addTable(JTable table, String title)
	{
		tables.add(new TableEntry(table, title));
		// Visibility is recomputed at once so the button matches the new table's current showing
		// state.
		table.addAncestorListener(new AncestorRefreshListener(this));
		updateButtonVisibility();
	}

	/**
	 * Shows the button as soon as one registered table is showing; with no tables, or none on
	 * screen, it is hidden.
	 */
	final void updateButtonVisibility()
	{
		for (Iterator it = this.tables.iterator(); it.hasNext();)
			if (((TableEntry)it.next()).table.isShowing())
			{
				exportButton.setVisible(true);
				return;
			}

		exportButton.setVisible(false);
	}

	public JComponent getPanel()
	{
		return panel;
	}

	private void exportToFile(File exportFile)
	{
		CsvExporter exporter = new CsvExporter();

		// The export goes ahead only when FormRow.isFirstRun() returns true; otherwise nothing is
		// written and no message appears.
		if (! FormRow.isFirstRun())
			return;

		// Each table becomes a title row, an empty row, a header row, one row per model row and
		// two empty rows; the info pairs and two more empty rows follow.
		try
		{
			// Add each table to the exporter.
			for (Iterator it = tables.iterator(); it.hasNext();)
			{
				TableEntry entry = (TableEntry)it.next();

				// Add the table title.
				exporter.addRow(new String[] {entry.title});

				exporter.addEmptyRow();

				// Get the table model.
				TableModel model = entry.table.getModel();

				// Export headers.
				int rowCount = model.getRowCount();
				int colCount = model.getColumnCount();
				// One array sized to the column count is refilled for the header and again for
				// every data row.
				Object[] data = new Object[colCount];

				// Headers are uppercased with Locale.US so the result does not depend on the
				// default locale; "name" becomes "NAME" even under Turkish case rules.
				for (int col = 0; col < colCount; col++)
					data[col] = model.getColumnName(col).toUpperCase(Locale.US);

				exporter.addRow(data);

				// Add each row.
				for (int row = 0; row < rowCount; row++)
				{
					// Add each column.
					for (int col = 0; col < colCount; col++)
					{
						Object value = model.getValueAt(row, col);

						// Run through the renderer and write that string.
						TableCellRenderer renderer = entry.table.getCellRenderer(row, col);
						// Each value passes through the table's renderer as unselected and
						// unfocused, so the file holds the text the table displays. Renderers that
						// are neither JLabel nor JTextComponent fall back to the raw model value.
						Component rendererComponent = renderer.getTableCellRendererComponent(entry.table, value, false, false, row, col);

						if (rendererComponent instanceof JLabel)
							data[col] = ((JLabel)rendererComponent).getText();
						else if (rendererComponent instanceof JTextComponent)
							data[col] = ((JTextComponent)rendererComponent).getText();
						else
							data[col] = value;
					}

					exporter.addRow(data);
				}

				exporter.addEmptyRow();
				exporter.addEmptyRow();
			}

			// Each pair becomes a two-cell row of its _x and _y values.
			if (infoSource != null)
			{
				for (Iterator it = infoSource.getItems().iterator(); it.hasNext();)
				{
					Pair pair = (Pair)it.next();
					exporter.addRow(new Object[] {pair._x, pair._y});
				}
			}

			exporter.addEmptyRow();
			exporter.addEmptyRow();

			// Export the contents.
			exporter.exportCsv(exportFile);
		}
		catch (Exception e)
		{
			// Any exception, from a table model or from writing the file, is printed to standard
			// output and shown to the user, with the exception text passed through
			// StringUtils.wrap at 60.
			e.printStackTrace(System.out);
			JFrame rootFrame = MainFrame.getInstance();
			StringBuffer buffer = new StringBuffer();

			JOptionPane.showMessageDialog(rootFrame,
				buffer
					.append(AttributeKeys.exportFailedMessage.resolve(false, new String[0]))
					.append(StringUtils.wrap(e.toString(), 60))
					.toString());
		}
	}

	public void setInfoSource(ItemSource infoSource)
	{
		this.infoSource = infoSource;
	}

	/**
	 * Appends the current date in MEDIUM form and the time in FULL form, both in the default
	 * locale, then lets data add its own entries to the same list.
	 */
	public static void addDateTimeInfo(List list, DeviceProperties data)
	{
		// Add the date and time.
		list.add(Pair.create(AttributeKeys.dateLabel.resolve(false, new String[0]),
			DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(System.currentTimeMillis()))));

		list.add(Pair.create(AttributeKeys.timeLabel.resolve(false, new String[0]),
			DateFormat.getTimeInstance(DateFormat.FULL).format(new Date(System.currentTimeMillis()))));

		data.addProperties(list);
	}

	// Asks the user for a target file and exports all tables into it.
	static void chooseAndExport(TableExportPanel exportPanel)
	{
		// An empty table list trips the assertion when assertions are enabled and otherwise
		// returns silently; a cancelled dialog also exports nothing.
		if (exportPanel.tables.isEmpty())
		{
			assert false;
			return;
		}

		JFileChooser chooser = FileChooserHelper.createChooser(FileFormat.EXPORT);
		if (chooser.showSaveDialog(MainFrame.getInstance()) == JFileChooser.APPROVE_OPTION)
		{
			File file = FileChooserHelper.ensureExtension(chooser.getSelectedFile(), FileFormat.EXPORT.getExtension());
			FileChooserHelper.prepare(file);
			exportPanel.exportToFile(file);
		}
	}
}
