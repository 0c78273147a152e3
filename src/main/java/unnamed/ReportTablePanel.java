package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import portal.publishers.Dependency;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.TableExportPanel;

/** This view implements both a table of items in a model group, and a set of buttons for manipulating the underlying models. */
public final class ReportTablePanel implements Widget
{
    /** Top level container for all visual elements. */
    final ToggleablePanel panel = new ToggleablePanel(new GridBagLayout());
    /** Group of models to be displayed in this view. */
    final ItemGroup model;
    private final ComponentBinder listenerGroup = new ComponentBinder();
    final JTable table = new ModelSyncTable(this);
    final DialogButtonBar buttonBar = new DialogButtonBar(true);
    /** Warning label with an icon; hidden until needed. */
    final JLabel warningLabel;
    /** Hint label with an icon, shown while the table is hidden. */
    final JLabel hintLabel;
    final JButton primaryButton;
    final JButton secondaryButton;
    final JButton tertiaryButton;
    /** Specifies the number of rows seen most recently via getRowCount. */
    int lastRowCount;
    /** Table container that supports scrolling. */
    JScrollPane scrollPane;
    ItemTableModel tableModel;
    final DialogManager rowSource;

    /**
     * Builds the labels, table, scroll pane and three disabled buttons, then binds the model and
     * row source to the panel so changes in either run ViewRefreshCallback.
     */
    public ReportTablePanel(ItemGroup model, ResultViewManager source, DialogManager rowSource)
    {
        warningLabel = new JLabel(AttributeKeys.DISCONTINUITY_WARNING.format(false, new String[0]), ActionIcons.WARNING.getIcon(), SwingConstants.LEFT);
        hintLabel = new JLabel(AttributeKeys.TABLE_HINT.format(false, new String[0]), ActionIcons.INFO.getIcon(), SwingConstants.LEFT);
        // Integer.MIN_VALUE can never be a real row count, so the first visibility update always
        // sees a change and sizes the table.
        lastRowCount = 0x80000000;

        this.rowSource = rowSource;
        table.setBorder(BorderFactory.createEtchedBorder());
        table.getTableHeader().setReorderingAllowed(false);

        this.model = model;
        // Row 0 holds the scroll pane, row 1 the warning and row 2 the hint, so the table sits
        // above both labels.
        panel.add(warningLabel, (new GridBagBuilder(0, 1, (byte)0)).getConstraints());
        panel.add(hintLabel, (new GridBagBuilder(0, 2, (byte)0)).fillVertical().expandHorizontal().getConstraints());
        warningLabel.setName("discontinuityWarning");
        warningLabel.setVisible(false);
        table.setName(AttributeKeys.TABLE_NAME.format(false, new String[0]));

        tableModel = new ItemTableModel(this);
        table.setModel(tableModel);
        table.setBackground(panel.getBackground());
        table.setDefaultRenderer(FormattedValue.class, new OverviewStatusRenderer(tableModel));
        table.setDefaultRenderer(Decimal.class, new ProtectionCellRenderer(tableModel, source));
        scrollPane = new JScrollPane(table);
        panel.add(scrollPane, (new GridBagBuilder(0, 0, (byte)0)).fillHorizontalExpand().getConstraints());

        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        primaryButton = buttonBar.addButton(AttributeKeys.PRIMARY_ACTION.format(false, new String[0]), new ResetListener(this), false);
        // All three buttons start disabled; updateButtons enables them from the group state.
        buttonBar.getLayout().setButtonEnabled(primaryButton, false);
        secondaryButton = buttonBar.addButton(AttributeKeys.SECONDARY_ACTION.format(false, new String[0]), new ResetActionListener(this), false);
        buttonBar.getLayout().setButtonEnabled(secondaryButton, false);
        tertiaryButton = buttonBar.addButton(AttributeKeys.TERTIARY_ACTION.format(false, new String[0]), new ApplyListener(this), false);
        buttonBar.getLayout().setButtonEnabled(tertiaryButton, false);

        listenerGroup.attach(new Dependency[] {
            this.model, this.rowSource
        }, panel, new ViewRefreshCallback(this, tableModel));
        // The spacer follows the three buttons in the bar.
        buttonBar.addSpacer();
    }

    /**
     * Falls back to the extra text when the value has no display text.
     */
    private static String nameOf(FormattedValue value)
    {
    	if(value.getDisplayText() == null) return value.getExtra().getText();
    	else return value.getDisplayText();
    }

    /** Determines whether some item of the group is flagged. */
    final boolean hasFlaggedItem()
    {
        Controllable items[];
        int i = (items = model.getItems()).length;
        for (int j = 0; j < i; j++)
        {
            Controllable item;
            if ((item = items[j]).isComplete())
                return true;
        }

        return false;
    }

    /** Adjusts table column widths based on content. */
    public final void sizeColumns()
    {
        if (table == null)
            return;
        TableColumnModel columnModel = table.getColumnModel();
        // The first column gets a fixed width range of 185 to 285 pixels; the others are sized
        // from their headers.
        columnModel.getColumn(0).setPreferredWidth(185);
        columnModel.getColumn(0).setMaxWidth(285);
        for (int col = 1; col < columnModel.getColumnCount(); col++)
        {
            TableColumn column = columnModel.getColumn(col);
            Object value = column.getHeaderValue();
            int widest = 0;
            try
            {
                TableCellRenderer renderer;
                if ((renderer = table.getTableHeader().getDefaultRenderer()) != null)
                    widest = renderer.getTableCellRendererComponent(table.getTableHeader().getTable(), value, false, false, 0, col).getPreferredSize().width + 6;
            }
            catch (Throwable ignore) { }
            // Columns stay at least 70 pixels wide and may grow to 160, or to the header width
            // when that is larger; a 100 pixel header gives preferred 100 and maximum 160.
            column.setPreferredWidth(Math.max(70, widest));
            column.setMaxWidth(Math.max(160, widest));
        }

    }

    public final JComponent getComponent()
    {
        return panel;
    }

    public final void layoutButtons(MnemonicManager buttonLayout)
    {
        // Registers mnemonics S, P and L for the primary, secondary and tertiary buttons.
        buttonLayout.registerButton(primaryButton, 'S');
        buttonLayout.registerButton(secondaryButton, 'P');
        buttonLayout.registerButton(tertiaryButton, 'L');
    }

    public final void configureTable(TableExportPanel panel)
    {
        panel.addTable(table, model.getName());
    }

    public final Component getButtonComponent()
    {
        return buttonBar.getLayout();
    }

    public final JButton getPrimaryButton()
    {
        return primaryButton;
    }

    public final JButton getSecondaryButton()
    {
        return secondaryButton;
    }

    public final JButton getTertiaryButton()
    {
        return tertiaryButton;
    }

    /** Enables the buttons from the group's state; they are only shown while an item is flagged. */
    static void updateButtons(ReportTablePanel owner)
    {
        // Primary is enabled only while the group is inactive and secondary only while it is
        // active, so one of the two is always disabled.
        owner.buttonBar.getLayout().setButtonEnabled(owner.primaryButton, !owner.model.isActive());
        owner.buttonBar.getLayout().setButtonEnabled(owner.secondaryButton, owner.model.isActive());
        owner.buttonBar.getLayout().setButtonEnabled(owner.tertiaryButton, owner.model.isClearable());
        // With no flagged item all three buttons are hidden, whatever their enabled state.
        owner.primaryButton.setVisible(owner.hasFlaggedItem());
        owner.secondaryButton.setVisible(owner.hasFlaggedItem());
        owner.tertiaryButton.setVisible(owner.hasFlaggedItem());
    }

    /** Resizes the table when its row count changes and toggles the table and hint visibility. */
    static void updateTableVisibility(ReportTablePanel owner)
    {
        int rowCount;
        // Resizing and revalidating happen only when the count changes, so repeated refreshes with
        // the same rows do no layout work.
        if ((rowCount = owner.table.getRowCount()) != owner.lastRowCount)
        {
            owner.lastRowCount = rowCount;
            // Makes the viewport exactly as tall as the rows, so the scroll pane shows no empty
            // space or scroll bar.
            owner.table.setPreferredScrollableViewportSize(owner.table.getPreferredSize());
            owner.tableModel.refresh();
            owner.panel.revalidate();
        }
        // The table is hidden when empty, or when the group is filtered and nothing is flagged.
        owner.scrollPane.setVisible(owner.lastRowCount != 0 && (!owner.model.isFiltered() || owner.hasFlaggedItem()));
        // The hint shows whenever no item is flagged, even if the table is visible.
        owner.hintLabel.setVisible(owner.model.isFiltered() && !owner.scrollPane.isVisible() || !owner.hasFlaggedItem());
    }

    /**
     * Passes the group name and every value of the group to the dialog manager: each value by its
     * name, which the table's rows are chosen by, under the heading it is listed under.
     */
    static void publishValues(ReportTablePanel owner)
    {
        // The group name is sent before its values.
        owner.rowSource.beginGroup(owner.model.getName());
        FormattedValue values[];
        int count = (values = owner.model.getValues()).length;
        for (int i = 0; i < count; i++)
        {
            FormattedValue value = values[i];
            owner.rowSource.addValue(nameOf(value), value.getText());
        }
    }

    static String displayNameOf(ReportTablePanel owner, FormattedValue value)
    {
        return nameOf(value);
    }

    /** Alternates the shading of the given color in blocks of three rows. */
    static Color stripeColor(Color color, int row)
    {
        // Rows 0 to 2 keep the full color, rows 3 to 5 are shaded to 0.9, and so on.
        return ColorUtils.shade(color, row / 3 % 2 == 0 ? 1.0 : 0.9);
    }

    /** Shows the group's current values again: table visibility, the values and the buttons. */
    final void reload()
    {
        updateTableVisibility(this);
        publishValues(this);
        updateButtons(this);
    }

}
