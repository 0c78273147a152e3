/*
 * Draws circuit-size cells as spinners, reusing two spinners for every cell. A default table
 * renderer is asked first, and its border and colours are copied onto the chosen spinner. Cells
 * that cellPolicy marks selectable get the whole primary spinner. Others get only the secondary
 * spinner's editor field. Values outside the column limit add an out-of-range message to the
 * change set, which then drives validation colouring. The tooltip lists the minimum and maximum
 * ports and the bandwidth.
 */
package unnamed;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.NumberFormatter;

import portal.config.circuits.SupportedTraffic;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.BoundedConnectionSize;
import wmt.common.app.Numbers;
import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;

/**
 * Renderer for the editable circuit size in a table, drawn with a spinner.
 */
final class SpinnerCellRenderer implements TableCellRenderer, CellRenderer
{
    /** The default renderer for non-editable fields. */
    private DefaultTableCellRenderer defaultRenderer;

    /** Use this to help configure the editor based on row and column. */
    private  CircuitTableColumn cellPolicy;

    /** The spinner shown for editable cells. */
    private  JSpinner primarySpinner;
    /** The spinner whose editor is shown for other cells. */
    private  JSpinner secondarySpinner;

    /**
     * Both spinners are built once, so each render call must overwrite value, border, colours and
     * tooltip left from the previous cell.
     */
    public  SpinnerCellRenderer(final CircuitTableColumn bc)
    {
        cellPolicy = bc;
        primarySpinner = new JSpinner(new CircuitSpinnerModel());
        secondarySpinner = new JSpinner(new CircuitSpinnerModel());
        defaultRenderer = new DefaultTableCellRenderer();
        primarySpinner.setEditor(new SpinnerTextField(primarySpinner, false));
        secondarySpinner.setEditor(new SpinnerTextField(secondarySpinner, false));
    }

    public final Component getTableCellRendererComponent(final JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus, final int row, final int column)
    {
        // Plain JTable calls start from an empty change set.
        return renderCell(table, value, isSelected, hasFocus, row, column, new SortedChangeSet());
    }

    public final Component renderCell(final JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus, final int row, final int column,
        final SortedChangeSet changes)
    {
        // Called first so the selection and focus border and background are available to copy.
        final JComponent tableCellRendererComponent = (JComponent)defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        final JSpinner spinner = cellPolicy.isSelectable(value, row, column)
            ? primarySpinner : secondarySpinner;
        // The message is added to the caller's own set, so callers passing a set see it grow.
        if(!CircuitTableColumn.isWithinLimit(value))
        {
            changes.addAll(new SortedChangeSet(new LocatedName(Category.SECOND,
                AttributeKeys.outOfRangeMessage.getText(false))));
        }

        // Colouring is applied to the default component before its background is copied, then to
        // the spinner itself.
        AbstractTableColumn.applyValidationColor(table, tableCellRendererComponent, changes);
        spinner.setBorder(tableCellRendererComponent.getBorder());
        ((SpinnerTextField)spinner.getEditor()).syncColors(tableCellRendererComponent);
        spinner.setBackground(tableCellRendererComponent.getBackground());
        spinner.setValue(value);
        spinner.setToolTipText(formatTooltip(value));
        AbstractTableColumn.applyValidationColor(table, spinner, changes);

        if (spinner == primarySpinner)
            {return primarySpinner;}
        // Non-selectable cells show just the editor field, without the spinner's arrow buttons.
        return secondarySpinner.getEditor();
    }

    // Builds the tooltip text for a value.
    private static String formatTooltip(final Object value)
    {
        // Non-BoundedConnectionSize values give an empty string. Otherwise the text is the
        // minimum-ports text, a space, the maximum-ports text, the bandwidth label and a space,
        // then the figure. Ethernet gives bps / 1E+6, so 100000000 shows as 100. Anything else
        // shows 1. A ParseException leaves whatever text was already appended.
        final StringBuffer sb = new StringBuffer();
        if (value instanceof BoundedConnectionSize)
            {
            try
            {
                final BoundedConnectionSize range = (BoundedConnectionSize)value;
                final NumberFormatter nf = new NumberFormatter();
                final ConnectionSize size = range.getLinkType();
                final SupportedTraffic supported = size.getSupported();
                sb.append(new StringBuffer().append(AttributeKeys.minimumPortsText.getText(false, new String[] {
                    nf.valueToString(Integers.box(size.getDisplay
                        (range.getMinPorts())))}))
                    .append(" ").toString());
                sb.append(AttributeKeys.maximumPortsText.getText(false, new String[] {
                    nf.valueToString(Integers.box(size.getDisplay
                        (range.getMaxPorts())))}));

                sb.append(new StringBuffer().append(AttributeKeys.bandwidthText.getText(false))
                    .append(" ").toString());
                if(supported.hasEthernet())
                {
                    sb.append(nf.valueToString(Numbers.box(size.getBps() / 1E+6)));
                }
                else
                {
                    sb.append(nf.valueToString(Integers.box(1)));
                }
            }
            catch(final ParseException e)
            {
            }
        }

        return sb.toString();
    }
}
