/*
 * Shows the table of one of two channel selector models, each paired with a combo box component.
 * The primary pair is chosen when there is no secondary or the primary model is valid, and the
 * secondary otherwise. onPrepareService copies the active model's settings table into a
 * TableViewModel; when both pairs exist, it renames the last column as the primary status and adds
 * a column for the secondary status. The TableViewModel calls back into getValue, setValue and
 * isEditable. Ordinary columns go straight to the active model's settings, while the trailing
 * synthetic status columns read the last settings column of the primary or secondary model.
 * Changes in any monitored model or combo are passed on to listeners.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.IconCellRenderer;
import unnamed.TransportType;
import unnamed.ValueChangeListener2;
import wmt.common.framework.BitRateType;
import wmt.common.framework.ComponentSummary;
import wmt.common.framework.LinkStatusImage;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * Table data source showing the table of the primary or, failing that, the
 * secondary channel selector model, with synthetic columns taken from the last
 * column of each model.
 */
public final class SwitchableTableModel extends MonitoringService implements HasView, TableDataSource
{
    private final ChannelSelectorModel primaryModel;
    private final ChannelSelectorModel secondaryModel;

    private final ComboBoxComponent primaryCombo;
    private final ComboBoxComponent secondaryCombo;

    private TableViewModel tableModel = TableViews.createTableView(this);

    /**
     * Returned in place of a status when the model it would come from is not valid.
     */
    private static ComponentSummary[] defaultDependencies =
            new ComponentSummary[]{LinkStatusImage.unknownStatus};

    private final boolean hasPrimary;
    private final boolean hasSecondary;

    public SwitchableTableModel(final ChannelSelectorModel primaryModel,
                                final ChannelSelectorModel secondaryModel,
                                final ComboBoxComponent primaryCombo,
                                final ComboBoxComponent secondaryCombo,
                                final NamedStateHolder nsh)
    {
        super(nsh);

        // A pair is registered and monitored only when both its model and its combo are non-null;
        // otherwise both fields stay null.
        boolean hasPrimary = (primaryModel != null) &&
                             (primaryCombo != null);

        if (hasPrimary)
        {
            addServiceDependencies(primaryModel, true);
            addServiceDependencies(primaryCombo, true);

            addMonitoredModel(primaryModel);
            addMonitoredModel(primaryCombo);

            this.primaryModel = primaryModel;
            this.primaryCombo = primaryCombo;

            this.hasPrimary = true;
        }
        else
        {
            this.hasPrimary   = false;
            this.primaryModel = null;
            this.primaryCombo = null;
        }

        boolean hasSecondary = (secondaryModel != null) &&
                               (secondaryCombo != null);
        if (hasSecondary)
        {
            addServiceDependencies(secondaryModel, true);
            addServiceDependencies(secondaryCombo, true);

            addMonitoredModel(secondaryModel);
            addMonitoredModel(secondaryCombo);

            this.secondaryModel = secondaryModel;
            this.secondaryCombo = secondaryCombo;

            this.hasSecondary = true;
        }
        else
        {
            this.hasSecondary   = false;
            this.secondaryModel = null;
            this.secondaryCombo = null;
        }

        assert (hasSecondary || hasPrimary) : "Must have at least one set of non-null models";
    }

    private boolean usePrimary()
    {
        boolean result;
        // Without a secondary, the primary is used even if its model is invalid; with a secondary,
        // an invalid or missing primary hands over to the secondary.
        if (!hasSecondary)
        {
            assert hasPrimary;
            result = true;
        }
        else if (hasPrimary && primaryModel.isModelValid())
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    public ComboBoxComponent getView()
    {
        ComboBoxComponent selector;
        if (usePrimary())
        {
            selector = primaryCombo;
        }
        else
        {
            selector = secondaryCombo;
        }
        return selector;
    }

    protected void onMonitoredModelChange(ParameterEvent e)
    {
        notifyModelChangeListeners(e);
    }

    private ChannelSelectorModel getActiveModel()
    {
        ChannelSelectorModel model;
        if (usePrimary())
        {
            model = primaryModel;
        }
        else
        {
            model = secondaryModel;
        }
        return model;
    }

    protected void onPrepareService()
    {
        // When neither present model is valid, the service is reported unavailable and
        // super.onPrepareService is not called.
        boolean primaryInvalid = !hasPrimary || !primaryModel.isModelValid();
        boolean secondaryInvalid = !hasSecondary || !secondaryModel.isModelValid();

        if (primaryInvalid && secondaryInvalid)
        {
            onServiceUnavailable();
        }
        else
        {
            ChannelSelectorModel model = getActiveModel();
            TableModel ttm = model.getSettings();
            // The active model is also passed as the source of column editors.
            this.tableModel.setTableModel(ttm, getActiveModel());
            if (hasBothModels())
            {
                // With both pairs, the copied last column becomes the primary status, and the
                // added column holds the secondary status, shown with an icon renderer. For
                // settings with 4 columns, the view gets columns 0 to 4, where column 3 is the
                // primary status and column 4 the secondary status.
                this.tableModel.setColumnName(ttm.getColumnCount()-1, AttributeKeys.PRIMARY_STATUS_COLUMN.format(false, new String[0]));
                this.tableModel.addColumn(AttributeKeys.SECONDARY_STATUS_COLUMN.format(false, new String[0]), false, new IconCellRenderer(LinkStatusImage.lineAisStatus.getIcon(), 5));
            }
            super.onPrepareService();
        }
    }

    public BitRateType getChannel()
    {
        // Always null here, and isDualMode below is likewise fixed at false.
        return null;
    }

    public boolean isDualMode()
    {
        return false;
    }

    public String describe(final TransportType channel)
    {
        return channel.getName();
    }

    public ComboBoxModel getSecondModel()
    {
        // Returns a new, empty combo model on each call.
        return new DefaultComboBoxModel();
    }

    public ComboBoxModel getFirstModel()
    {
        return getActiveModel().getFirstModel();
    }

    public void activate()
    {
        tableModel.activate();
    }

    public void deactivate()
    {
        tableModel.deactivate();
    }

    public boolean hasEntry(int column)
    {
        return tableModel.isRowSelected(column);
    }

    public ValueChangeListener2 entryAt(int column)
    {
        return tableModel.getRow(column);
    }

    public TableModel getTableModel()
    {
        return tableModel.getTableModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return tableModel.getSelectionModel();
    }

    public Object getValue(int rowIndex, int columnIndex)
    {
        Object result;
        // Non-synthetic columns share their indices with the active model's settings, so the
        // column index is used unchanged.
        if (!isSyntheticColumn(columnIndex))
        {
            ChannelSelectorModel model = getActiveModel();
            result = model.getSettings().getValueAt(rowIndex, columnIndex);
        }
        else
        {
            int columnIndex2 = columnIndex;
            boolean addLinkStatusFromPrimary;
            // With both pairs, the primary status is the second-last column; with only the
            // primary, it is the last column; with no primary, this branch never applies.
            if (hasPrimary)
                if (hasBothModels())
                    addLinkStatusFromPrimary = columnIndex2 == this.tableModel.getTableModel().getColumnCount()-2;
                else
                    addLinkStatusFromPrimary = columnIndex2 == this.tableModel.getTableModel().getColumnCount()-1;
            else
                addLinkStatusFromPrimary = false;
            if (addLinkStatusFromPrimary)
            {
                result = fetchValue(rowIndex, primaryModel);
            }
            else
            {
                // When a secondary exists, its status is the last column.
                boolean addLinkStatusFromSecondary = (hasSecondary && columnIndex == this.tableModel.getTableModel().getColumnCount()-1);
                if (addLinkStatusFromSecondary)
                {
                    result = fetchValue(rowIndex, secondaryModel);
                }
                else
                {
                    // Any other column fails the assertion, or yields null when assertions are
                    // off.
                    assert false : "Invalid column " + columnIndex;
                    result = null;
                }
            }
        }
        return result;
    }

    private boolean hasBothModels()
    {
        boolean addLinkStatusFromSecondary = hasPrimary && hasSecondary;
        return addLinkStatusFromSecondary;
    }

    private static Object fetchValue(int rowIndex, ChannelSelectorModel m)
    {
        Object result;
        if (!m.isModelValid())
        {
            // A model that is not valid yields the shared default array instead of a row value.
            result = defaultDependencies;
        }
        else
        {
            // The status comes from the model's own last settings column, at the same row.
            result = m.getSettings().getValueAt(rowIndex, m.getSettings().getColumnCount()-1);
        }
        return result;
    }

    public void setValue(Object value, int rowIndex, int columnIndex)
    {
        // Only columns before the synthetic ones are written, to the active model's settings at
        // the same indices; a synthetic column triggers only the assertion.
        if (!isSyntheticColumn(columnIndex))
        {
            ChannelSelectorModel model = getActiveModel();
            model.getSettings().setValueAt(value, rowIndex, columnIndex);
        }
        else
            assert false: "Unable to set value in row " + rowIndex + " column " + columnIndex;
    }

    public boolean isEditable(int rowIndex, int columnIndex)
    {
        return !isSyntheticColumn(columnIndex);
    }

    /**
     * Determines whether the column at this position is a synthetic column,
     * that is, one whose values are taken from the last column of the primary
     * or secondary model.
     */
    private boolean isSyntheticColumn(int columnIndex)
    {
        boolean result;
        if (hasBothModels())
        {
            // For example, with both pairs and 5 view columns, columns 3 and 4 are synthetic; with
            // one pair and 4 columns, only column 3 is.
            result = columnIndex >= this.tableModel.getTableModel().getColumnCount()-2;
        }
        else
        {
            result = columnIndex >= this.tableModel.getTableModel().getColumnCount()-1;
        }
        return result;
    }

}
