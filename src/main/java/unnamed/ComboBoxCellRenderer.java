package unnamed;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;

import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Renders a cell value as a combo box.
 */
public final class ComboBoxCellRenderer extends StripedCellRenderer implements CellRenderer {

    /** The widget to render. */
    private JComboBox comboBox = new JComboBox();

    /** The basic background and foreground colors. */
    private StripedCellRenderer defaultRenderer = new StripedCellRenderer();

    /** Whether non-null cells always get a combo box. */
    private boolean alwaysEditable;

    /** Whether to show the combo box only for editable cells. */
    private boolean checkEditable;

    /** The row source namer for validation. */
    private final CellOptionSource rangeSource;

    /** The values to allow for validation instead of the namer. */
    private final Object[] allowedValues;

    /** Whether to validate cells. */
    private boolean validateValues = false;

    /** The list value renderer to use. */
    private final ListCellRenderer listRenderer;

    /** Whether to decrement the row index passed to the range source. */
    private boolean skipFirstRow;

    /** The tooltip to render for non-combo-box cells. */
    private final String tooltip;

    /**
     * Creates a new renderer for cell values represented as a combo box.
     */
    public ComboBoxCellRenderer() {
        // This chain ends in the private constructor, which ignores its flags. The result is
        // always alwaysEditable=true, checkEditable=false, with no tooltip or validation source.
        this(null);
    }

    /**
     * Creates a new renderer for cell values represented as a combo box.
     *
     * @param renderer the renderer for list values, or null.
     */
    public ComboBoxCellRenderer(final ListCellRenderer renderer) {
        this(renderer, true, false);
    }

    /**
     * Creates a new renderer for cell values represented as a combo box.
     *
     * @param renderer        the renderer for list values, or null.
     * @param alwaysEditable  not used; non-null cells always get a combo box.
     * @param checkEditable   not used; the editable status is not checked.
     */
    private ComboBoxCellRenderer(final ListCellRenderer renderer, final boolean alwaysEditable, final boolean checkEditable) {
        // The alwaysEditable and checkEditable arguments are not passed on; fixed values are used
        // instead.
        this(renderer, null, true, false, null, null);
    }

    /**
     * Creates a new renderer for cell values represented as a combo box.
     *
     * @param renderer       the renderer for list values, or null.
     * @param tooltip        the tooltip to use for non-combo-box cells.
     * @param alwaysEditable whether the combo box should always be shown
     *                       for non-null values.
     * @param checkEditable  whether to check the editable status when
     *                       choosing to show the combo box.
     * @param rangeSource    the source of allowed values.
     * @param allowedValues  the valid choices.
     */
    public ComboBoxCellRenderer(final ListCellRenderer renderer, final String tooltip, final boolean alwaysEditable, final boolean checkEditable, final CellOptionSource rangeSource, final Object[] allowedValues) {
        this.listRenderer = renderer;
        this.tooltip = tooltip;
        comboBox.setFont(PortalLookAndFeel.getDefaultFont());
        comboBox.setRenderer(new HighlightListCellRenderer(PortalLookAndFeel.highlightColor, renderer));
        this.alwaysEditable = alwaysEditable;
        this.checkEditable = checkEditable;
        this.rangeSource = rangeSource;
        this.allowedValues = allowedValues;
    }

    /**
     * Creates a new renderer for cell values represented as a combo box.
     *
     * @param alwaysEditable whether the combo box should always be shown
     *                       for non-null values.
     * @param checkEditable  whether to check the editable status when
     *                       choosing to show the combo box.
     */
    public ComboBoxCellRenderer(final boolean alwaysEditable, final boolean checkEditable) {
        // The flags are set after this() returns, so they replace the fixed values from the
        // constructor chain.
        this();
        this.checkEditable = checkEditable;
        this.alwaysEditable = alwaysEditable;
    }

    /**
     * Returns a component to render a cell value.
     *
     * @param table    the table where the cell is being rendered.
     * @param value    the value to render.
     * @param isSelect whether the cell is currently selected.
     * @param isFocus  whether the cell currently has the keyboard focus.
     * @param row      the row where the cell appears.
     * @param column   the column where the cell appears.
     * @return the rendering component to use to render the cell.
     */
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelect, final boolean isFocus, final int row, final int column) {

        // Pass along to the cell renderer.
        return renderCell(table, value, isSelect, isFocus, row, column, new SortedChangeSet());
    }

    /**
     * Returns a component to render a cell value.
     *
     * @param table    the table where the cell is being rendered.
     * @param value    the value to render.
     * @param isSelect whether the cell is currently selected.
     * @param isFocus  whether the cell currently has the keyboard focus.
     * @param row      the row where the cell appears.
     * @param column   the column where the cell appears.
     * @param problems the list of issues to fill in.
     * @return the rendering cellComponent to use to render the cell.
     */
    public final Component renderCell(JTable table, Object value, boolean isSelect, boolean isFocus, int row, int column, SortedChangeSet problems) {
        // Called for its side effects on this label, such as colours and text, which the label
        // branch below relies on.
        super.getTableCellRendererComponent(table, value, isSelect, isFocus, row, column);

        // Clear tooltip
        setToolTipText(null);

        // Determine whether to allow a dropdown
        boolean allowEdit = false;

        // Allow editing for non-null cells
        if (value != null) {

            // Use a combo box whenever there is a value.
            if (alwaysEditable) {
                // If not always editable, the combo box appears only for cells the table reports
                // as editable.
                allowEdit = true;
            } else {

                // Editable only on edit.
                allowEdit = table.isCellEditable(row, column);
            }
        }

        // Initialize the component to render the value.
        JComponent cellComponent;
        if (allowEdit) {
            // With checkEditable set, an editable cell still falls back to the list or label
            // renderer when the table says it isn't editable.
            if (!checkEditable || table.isCellEditable(row, column)) {

                // Add the data to the combo box, if necessary.
                if (!Preconditions.equalsNullSafe(value, comboBox.getSelectedItem())
                        && (value != HeaderRowTableModel.placeholder || !"...".equals(comboBox.getSelectedItem()))) {

                    // Reset the renderer to the UI delegate we want.
                    if (UIManager.getLookAndFeel().getName().equals(AttributeKeys.ACCENT_LOOK_AND_FEEL_NAME.translate(false, new String[0]))) {

                        // Use the accented UI delegate.
                        comboBox.setUI(new AccentComboBoxUI());
                    } else {

                        // Restore the default UI delegate.
                        comboBox.updateUI();
                    }

                    // Remove any existing elements and then add the new selection.
                    comboBox.removeAllItems();

                    // Show an ellipsis.
                    if (value == HeaderRowTableModel.placeholder) {
                        // The placeholder item is selected before it is added. With the box empty,
                        // setSelectedItem alone does not select it.
                        comboBox.setSelectedItem("...");
                        comboBox.addItem("...");
                    } else {

                        // Show the single correct value.
                        comboBox.addItem(value);
                        comboBox.setSelectedItem(value);
                    }
                }

                // Set description for accessibility objects.
                comboBox.getAccessibleContext().setAccessibleDescription("Combo" + value);

                // Configure tooltips so the user has help when typing.
                if (table.isCellEditable(row, column)) {
                    comboBox.setToolTipText(AttributeKeys.EDITABLE_CELL_TOOLTIP.translate(false, new String[0]));
                } else {
                    comboBox.setToolTipText(" (Not editable)");
                }

                // Use the combo box to render its current value.
                cellComponent = comboBox;
            } else if (listRenderer != null) {

                // Use the list cell renderer.
                cellComponent = (JComponent) listRenderer.getListCellRendererComponent(new JList(), value, row, isSelect, isFocus);
            } else {

                // Use the label renderer.
                setText(value.toString());

                // Show the configured tooltip.
                setToolTipText(tooltip);

                // Use the default label renderer.
                cellComponent = this;
            }

            // Show the focus state on the combo box arrow.
            ComboBoxUI ui = comboBox.getUI();
            if (ui instanceof AccentComboBoxUI) {
                ((AccentComboBoxUI) ui).setArrowBorder(isFocus);
            }
        } else {

            // Render an empty cell with the basic colors.
            cellComponent = (JComponent) defaultRenderer.getTableCellRendererComponent(table, "", isSelect, isFocus, row, column);
        }

        // Set the background for the cell.
        cellComponent.setBackground(isSelect ? table.getSelectionBackground() : backgroundFor(row, table));

        // Validate the value against the namer.
        if (validateValues && (value != HeaderRowTableModel.placeholder)) {
            // Any exception from the range source is swallowed, and the cell is then treated as
            // valid.
            try {

                // Handle range sources and allowed values.
                boolean valid = true;
                if (rangeSource != null) {

                    // Decrement the row index if requested.
                    if (skipFirstRow) {
                        // This changes only the row used for the lookup. The background above
                        // already used the original row.
                        row--;
                    }
                    // A range source takes precedence over allowedValues. With neither set, every
                    // value counts as valid.
                    valid = Arrays.asList(rangeSource.fetchRows(column, row)).contains(value);
                } else if (allowedValues != null) {
                    valid = Arrays.asList(allowedValues).contains(value);
                }

                // Handle invalid values.
                if (!valid) {
                    problems.add(new LocatedName(Category.FIFTH, AttributeKeys.INVALID_VALUE_MESSAGE.translate(false, new String[0])));
                }
            } catch (Throwable ignored) {
                // Validation failures are ignored.
            }
        }

        // Apply the validation state to the component.
        AbstractTableColumn.applyValidationColor(table, cellComponent, problems);

        return cellComponent;
    }

    /**
     * Sets whether this renderer should validate cell values.
     */
    public final void enableValidation() {
        validateValues = true;
    }

    /**
     * Makes the renderer decrement the row index passed to the range source.
     */
    public final void setSkipFirstRow() {
        skipFirstRow = true;
    }
}
