/*
 * Builds a three-column summary table of location, status and item from a firmware image's license
 * files and the sensor model's components, and derives a bandwidth warning text. Four sources are
 * registered as dependencies and monitored models, and any change from them rebuilds every row.
 * The table, its selection and row access back the ChannelDescriptor methods, while getName6
 * combines counts and rates from the sensor, bandwidth and connection models into one of three
 * warnings or null.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Preconditions;
import unnamed.PathLicense;
import unnamed.ParameterKey;
import unnamed.ValueHolder3;
import unnamed.AttributeKeys;
import unnamed.StatusOption;
import unnamed.Measurable;
import unnamed.ValueChangeListener2;
import unnamed.FirmwareImage;
import unnamed.TributaryEncodingProvider;
import unnamed.LicenseStatus;
import unnamed.GridDefinitionAccessor;

import wmt.common.framework.BitRateType;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.ComponentListSource;

import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

public final class StatusSummaryModel extends MonitoringService implements ChannelDescriptor
{
    private final ComponentListSource sensorModel;
    private final ValueHolder3 dataSource;
    /**
     * Rows are built through a delegate created with this model.
     */
    final TableViewModel table = TableViews.createTableView(new RowDataDelegate(this));
    private final Measurable bandwidthModel;
    private final TributaryEncodingProvider connectionModel;

    public StatusSummaryModel(NamedStateHolder stateHolder, ValueHolder3 dataSource, ComponentListSource sensorModel,
                              Measurable bandwidthModel, TributaryEncodingProvider connectionModel)
    {
        super(stateHolder);
        Preconditions.requireNonNull(dataSource, sensorModel, bandwidthModel, connectionModel);
        this.dataSource = dataSource;
        this.sensorModel = sensorModel;
        this.bandwidthModel = bandwidthModel;
        this.connectionModel = connectionModel;
        addServiceDependencies(this.dataSource);
        addServiceDependencies(this.sensorModel);
        addServiceDependencies(this.bandwidthModel);
        addServiceDependencies(this.connectionModel);
        addMonitoredModel(this.dataSource);
        addMonitoredModel(this.sensorModel);
        addMonitoredModel(this.bandwidthModel);
        addMonitoredModel(this.connectionModel);
        // Column order here must match the three-element arrays that rebuildRows adds.
        table.addColumn(AttributeKeys.LOCATION_HEADER.resolve(false), false, null);
        table.addColumn(AttributeKeys.STATUS_HEADER.resolve(false), false, null);
        table.addColumn(AttributeKeys.ITEM_HEADER.resolve(false), false, null);
    }

    @Override
    public TableModel getSettings()
    {
        return table.getTableModel();
    }

    @Override
    public ListSelectionModel getSource()
    {
        return table.getSelectionModel();
    }

    @Override
    public boolean hasEntry(int i)
    {
        return table.isRowSelected(i);
    }

    @Override
    public ValueChangeListener2 entryAt(int i)
    {
        return table.getRow(i);
    }

    public String isActive()
    {
        FirmwareImage image = dataSource.getStart();
        return image == null ? null : image.getName();
    }

    /**
     * Falls back to the resolved any-label when the data source has no owner snapshot.
     */
    public String isEnabled()
    {
        String s = AttributeKeys.ANY_LABEL.resolve(false);
        LicenseStatus snapshot = dataSource.getOwner();
        if (snapshot != null) {
            s = snapshot.getName5();
        }
        return s;
    }

    @Override
    protected void onMonitoredModelChange(ParameterEvent ParameterEvent)
    {
        rebuildRows();
    }

    /**
     * Synchronized so two change events cannot interleave their clear and add steps on the shared
     * table.
     */
    private synchronized void rebuildRows()
    {
        table.clearRows();
        FirmwareImage image = dataSource.getStart();
        // A mutable copy of the image's files acts as a pool of licenses still to hand out; its
        // starting size is the row count the separator loop fills up to.
        List<PathLicense> list = new ArrayList<PathLicense>(Arrays.asList(image.getFiles()));
        int expectedRowCount = list.size();
        final int componentCount = sensorModel.getTimeZone2();
        // First pass: drop the entry paired with each optional component, so the second pass
        // cannot hand it to another row.
        for (int i = 0; i < componentCount; ++i) {
            final ParameterKey key = sensorModel.getComponent(i);
            if (key.isOptional()) {
                list.remove(key.getPair());    // this license is already taken
            }
        }
        // Second pass: one row per component, optional ones shown with their own definition and
        // DEFAULT, others given the next free license or, if none is left, a null that shows as '
        // - '. Example: files A, B, C and components optional-with-B then plain: B leaves the
        // pool, the plain one takes A, C remains.
        for (int i = 0; i < componentCount; ++i) {
            final ParameterKey key = sensorModel.getComponent(i);
            final CapacityType requiredPort;
            if (key.isOptional()) {
                requiredPort = key.getPrimaryDef();
            }
            else if (list.size() > 0) {
                requiredPort = list.remove(0).getPrimaryLicense();
            }
            else {
                requiredPort = null;
            }
            table.addRow(new Object[]{new PhysicalLocation[]{key.getParameter()},
                                      key.isOptional() ? StatusOption.DEFAULT : StatusOption.ALTERNATE,
                                      describeItem(requiredPort)});
        }
        // Leftover licenses become separator rows without a location until the row count reaches
        // the number of files; in the example C gives a third row.
        while (!list.isEmpty() && table.getTableModel().getRowCount() < expectedRowCount) {
            PathLicense license = list.remove(0);
            table.addRow(new Object[]{new PhysicalLocation[0], StatusOption.SEPARATOR,
                                      describeItem(license.getPrimaryLicense())});
        }
        table.fireTableChanged();
        table.removeRow(0);
        notifyModelChangeListeners();
    }

    /**
     * Null and any type other than the two checked fall back to the ' - ' placeholder.
     */
    private static String describeItem(Object item)
    {
        String summary = " - ";
        if (item instanceof ModulationType) {
            summary = ((ModulationType) item).getName();
        }
        else if (item instanceof CapacityType) {
            summary = GridDefinitionAccessor.getLabel((CapacityType) item);
        }
        return summary;
    }

    @Override
    public String getName6()
    {
        int requredTotal = isValid();
        int availableTotal = reset();
        // Overflow means the sensor model has no alarm limit while the bandwidth model is active;
        // overrun means more is available than required.
        boolean overflow = !sensorModel.getAlarmLimit() && bandwidthModel.isActive();
        int overrun = availableTotal - requredTotal;
        // Example: a count of 155,000,000 gives 155 Mbps; the grid kind for the capacity is
        // subtracted from that for the figure shown.
        int bandwidth = getModel() - GridDefinitionAccessor.getKind(apply());

        // Order of precedence: both conditions give the combined warning with the figure, overflow
        // alone a text without it, overrun alone the overrun warning with the figure, and neither
        // gives null.
        return overflow && overrun > 0
               ? new StringBuffer().append(AttributeKeys.OVERFLOW_OVERRUN_WARNING.resolve(false)).append(" ")
                 .append(bandwidth).append(" Mbps.").toString()
               : overflow ? AttributeKeys.OVERFLOW_WARNING.resolve(false)
                          : overrun > 0
                            ? new StringBuffer().append(AttributeKeys.OVERRUN_WARNING.resolve(false)).append(" ")
                              .append(bandwidth).append(" Mbps.").toString()
                            : null;
    }

    public int getModel()
    {
        // Integer division truncates, so 155,999,999 also gives 155.
        return (int) (bandwidthModel.count() / 1000000l);
    }

    public int reset()
    {
        return bandwidthModel.getCount();
    }

    public CapacityType apply()
    {
        // the bit rate type is looked up but not passed on
        isDirty();
        return sensorModel.isEnabled2();
    }

    public BitRateType isDirty()
    {
        return connectionModel.getFe().getRate();
    }

    public int isValid()
    {
        return sensorModel.computeRatio(isDirty());
    }


}
